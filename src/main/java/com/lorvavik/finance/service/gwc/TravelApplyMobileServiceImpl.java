/*
 * Serves the mobile workflow screens for a travel application stored as a finance management
 * application. queryDetailWithItem loads the application, turns the comma-separated participant
 * ids into user names for site GWC and attaches the file list. updateWithItem and beforeRollbace
 * write the current handler's id and name back through the DAO. They take the record id from the
 * "autoform" item-map entry.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.facade.util.AttachUtil;
import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.yudean.itc.annotation.workflow.ProcessDetail;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.service.core.ActivityMobileExtendService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TravelApplyMobileServiceImpl implements ActivityMobileExtendService{
	@Autowired
	FinanceManagementApplyService financeManagementApplyService;
	@Autowired
	ItcMvcService itcMvcService;
	@Autowired
	FinanceManagementApplyDao  financeManagementApplyDao ;
	@Autowired
	WorkflowService wfs;
	@Autowired
	IAuthorizationManager authorizationManager;
	@Override
	@ProcessDetail
	public WFBean queryDetailWithItem(String businessId, String siteId)
			throws Exception {
		FinanceManagementApplyDtlVo financeManagementApplyDtlVo=financeManagementApplyService.queryFinanceManagementApplyById(businessId);
		// The VO is returned as the WFBean, typed travelApply, marked as in approval (审批中) and
		// described by the application's name.
		financeManagementApplyDtlVo.setBusinessType("travelApply");
		financeManagementApplyDtlVo.setProcessInstId(financeManagementApplyDtlVo.getProInstId());
		financeManagementApplyDtlVo.setWfStatus("审批中");
		financeManagementApplyDtlVo.setBusinessDesc(financeManagementApplyDtlVo.getName());
		// The creator text is the applicant and department joined by a slash, e.g. "A/D".
		financeManagementApplyDtlVo.setCreateUserName(financeManagementApplyDtlVo.getApplyUsername()+"/"+financeManagementApplyDtlVo.getDeptname());
		// Ids are normalised before splitting: ",u1,,u2" becomes ",u1,u2" once the double comma
		// collapses, then "u1,u2" once the leading comma goes. The replace does not overlap, so
		// ",,," only shrinks to ",,".
		String participantName = financeManagementApplyDtlVo.getParticipantName().replace(",,", ",");
		if(participantName.indexOf(",") ==0 ){
			participantName = participantName.substring(1);
		}
		String [] participantIds = participantName.split(",");
		StringBuffer sb = new StringBuffer();
		for(int i =0; i<participantIds.length; i++){
				// Each id is looked up in site GWC. The names are joined with commas and the final
				// comma is deleted, so ids "u1,u2" give "Name1,Name2".
				SecureUser secureUser = authorizationManager.retriveUserById(participantIds[i],"GWC");
				sb.append(secureUser.getName());
				sb.append(",");
			}
		sb.delete(sb.length()-1, sb.length());
		financeManagementApplyDtlVo.setParticipantName(sb.toString());
		// Attachments are copied into plain maps stored under uploadfileTitle; a null attachment
		// result leaves the list empty.
		ArrayList<HashMap<String, Object>> hashMaps = AttachUtil.generatAttach(financeManagementApplyDtlVo.getAttach());
		ArrayList<Map<String, Object>> AttachListMaps = new ArrayList<>();
		if(hashMaps!=null){
			for(HashMap<String, Object> hashMap : hashMaps){
				Map map=new HashMap<String,Object>(hashMap);
				AttachListMaps.add(map);
			}
		}
		financeManagementApplyDtlVo.setAttachmentListMap("uploadfileTitle", AttachListMaps);
		return financeManagementApplyDtlVo;
	}
	@Override
	@Transactional
	public void updateWithItem(WFBean wfBean, SecureUser secureUser) throws Exception {
		HashMap<String,Object> autoform= (HashMap<String, Object>) wfBean.getItemMap().get("autoform");
		String id = (String) autoform.get("id");
		Map<String,String> parmas=new HashMap<String,String>();
		parmas.put("id", id);
		// Task "rlxcgsh" clears the handler id and name. Every other task stores the next user's
		// id together with the name from itcMvcService.
		if(wfBean.getCurrentTaskDefKey().equals("rlxcgsh")){
			parmas.put("currHandlerUser", "");
			parmas.put("currHandUserName", "");
			financeManagementApplyDao.updateCurrHandUserById(parmas);
		}else{
			String nextUserId = wfBean.getNextUserId();
			UserInfo userInfoById=itcMvcService.getUserInfoById(nextUserId);
			String nextUserName = userInfoById.getUserName();
			parmas.put("currHandlerUser", nextUserId);
			parmas.put("currHandUserName", nextUserName);
			financeManagementApplyDao.updateCurrHandUserById(parmas);
		}
	
		
	}
	@Override
	@Transactional
	public void beforeRollbace(WFBean wfBean, SecureUser secureUser) throws Exception {
		HashMap<String,Object> autoform= (HashMap<String, Object>) wfBean.getItemMap().get("autoform");
		String id = (String) autoform.get("id");
		Map<String,String> parmas=new HashMap<String,String>();
		parmas.put("id", id);
		// On rollback the handler becomes the bean's next user, with the name resolved the same
		// way as in updateWithItem.
		String nextUserId = wfBean.getNextUserId();
		UserInfo userInfoById=itcMvcService.getUserInfoById(nextUserId);
		String nextUserName = userInfoById.getUserName();
		parmas.put("currHandlerUser", nextUserId);
		parmas.put("currHandUserName", nextUserName);
		financeManagementApplyDao.updateCurrHandUserById(parmas);
		
	}
}
