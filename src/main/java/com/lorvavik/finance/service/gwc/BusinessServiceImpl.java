/*
 * Serves the mobile workflow screens for a finance management application treated as an
 * entertainment request. queryDetailWithItem loads the application through the finance service and
 * fills in its workflow display fields. updateWithItem and beforeRollbace record who handles the
 * application next, writing the handler's id and name through the DAO. Both write paths read the
 * record id from the "autoform" map inside the workflow bean's item map.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.facade.util.AttachUtil;
import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.yudean.itc.annotation.workflow.ProcessDetail;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.service.core.ActivityMobileExtendService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessServiceImpl implements ActivityMobileExtendService{
	@Autowired
	FinanceManagementApplyService financeManagementApplyService;
	@Autowired
	ItcMvcService itcMvcService;
	@Autowired
	FinanceManagementApplyDao  financeManagementApplyDao ;
	@Autowired
	WorkflowService wfs;
	@Override
	@ProcessDetail
	public WFBean queryDetailWithItem(String businessId, String siteId)
			throws Exception {
		FinanceManagementApplyDtlVo financeManagementApplyDtlVo=financeManagementApplyService.queryFinanceManagementApplyById(businessId);
		// The returned VO is itself the WFBean; these fixed values mark it as a BusinessApply in
		// approval (审批中), described as an entertainment request (招待申请).
		financeManagementApplyDtlVo.setBusinessType("BusinessApply");
		financeManagementApplyDtlVo.setProcessInstId(financeManagementApplyDtlVo.getProInstId());
		financeManagementApplyDtlVo.setWfStatus("审批中");
		financeManagementApplyDtlVo.setBusinessDesc("招待申请");
		// The creator is shown as the applicant and department joined by a slash, e.g. applicant A
		// in department D gives "A/D".
		financeManagementApplyDtlVo.setCreateUserName(financeManagementApplyDtlVo.getApplyUsername()+"/"+financeManagementApplyDtlVo.getDeptname());
		// Attachments are copied into new plain maps so the list matches the Map element type set
		// on the bean; a null result from generatAttach leaves the list empty.
		ArrayList<HashMap<String, Object>> hashMaps = AttachUtil.generatAttach(financeManagementApplyDtlVo.getAttach());
		ArrayList<Map<String, Object>> AttachListMaps = new ArrayList<>();
		if(hashMaps!=null){
			for(HashMap<String, Object> hashMap : hashMaps){
				Map map=new HashMap<String,Object>(hashMap);
				AttachListMaps.add(map);
			}
		}
		// needHQ carries the creation date formatted as year-month-day text.
		SimpleDateFormat formDay = new SimpleDateFormat("yyyy-MM-dd");
		financeManagementApplyDtlVo.setNeedHQ(formDay.format(financeManagementApplyDtlVo.getCreatedate()));
		financeManagementApplyDtlVo.setAttachmentListMap("uploadfileTitle", AttachListMaps);
		return financeManagementApplyDtlVo;
	}
	@Override
	@Transactional
	public void updateWithItem(WFBean wfBean, SecureUser secureUser) throws Exception {
		// The record id comes from the "autoform" entry of the item map, and the cast expects a
		// HashMap there.
		HashMap<String,Object> autoform= (HashMap<String, Object>) wfBean.getItemMap().get("autoform");
		String id = (String) autoform.get("id");
		Map<String,String> parmas=new HashMap<String,String>();
		parmas.put("id", id);
		// At task "apply_do" the handler fields are blanked, so no one is left as current handler.
		// Any other task stores the next user's id and the name looked up through itcMvcService,
		// in one transactional DAO update.
		if(wfBean.getCurrentTaskDefKey().equals("apply_do")){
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
		// On rollback the application is assigned to the bean's next user, with the name resolved
		// the same way as in updateWithItem.
		String nextUserId = wfBean.getNextUserId();
		UserInfo userInfoById=itcMvcService.getUserInfoById(nextUserId);
		String nextUserName = userInfoById.getUserName();
		parmas.put("currHandlerUser", nextUserId);
		parmas.put("currHandUserName", nextUserName);
		financeManagementApplyDao.updateCurrHandUserById(parmas);
		
	}
	
}
