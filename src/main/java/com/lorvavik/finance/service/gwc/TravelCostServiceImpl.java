/*
 * Builds the read-only detail view of an official car cost claim for the workflow's mobile
 * approval screen, and records the approval decision made at the finance manager step.
 * queryDetailWithItem loads the main record by business id and reformats its fields for display:
 * the date, the description, leading commas, and user ids turned into names. It then loads the
 * detail rows, sums their traffic cost, resolves organization names, and attaches the attachments
 * and the process instance id. updateWithItem reads the submitted autoform map, sets the
 * needShenPi process variable, and saves the same value into the record's mealMoneyNorm.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.finance.bean.FinanceFlowMatch;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.dao.FinanceMainDetailDao;
import com.lorvavik.finance.service.FinanceAttachMatchService;
import com.lorvavik.finance.service.FinanceFlowMatchService;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.annotation.workflow.ProcessDetail;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.ISecurityMaintenanceManager;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.service.core.ActivityMobileService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 公务车费service方法实现
 * 
 */
@Service
public class TravelCostServiceImpl implements ActivityMobileService{
	
	@Autowired
	private FinanceMainDao financeMainDao;
	 
	@Autowired
	private FinanceMainDetailDao financeMainDetailDao;
	 
	@Autowired
	FinanceAttachMatchService financeAttachMatchService;
	
	@Autowired
	FinanceFlowMatchService financeFlowMatchService;
	
	@Autowired
	WorkflowService workflowService;
	
	@Autowired
	private ISecurityMaintenanceManager securityMaintenanceManager;
	
	@Autowired
	private ItcMvcService itcMvcService;
	

	/**
	 * The record, its finance type, createdate and description are all dereferenced without null
	 * checks, so each must be present for the given businessId.
	 */
	@Override
	@ProcessDetail
	public WFBean queryDetailWithItem(String businessId, String siteId)
			throws Exception {
		//根据公务车费单业务主键,查询业务主表
		FinanceMain financeMain = financeMainDao.queryFinanceMainByFid(businessId );
		//业务进入公务车费单的业务类型
		financeMain.setBusinessType("financeTravelCost");
		//是否显示客户姓名由业务确定
		if(!financeMain.getFinance_typeid().equals("other")){
			// The beneficiary is cleared for every finance type except "other", so only that type
			// shows it.
			financeMain.setBeneficiary(null);
		}
		
		Date createdate = financeMain.getCreatedate();
		// Only the calendar day is kept and the time of day is dropped.
		SimpleDateFormat formDay = new SimpleDateFormat("yyyy-MM-dd");
		financeMain.setFormDay(formDay.format(createdate));
		
		String description = financeMain.getDescription();
		
		// In Java source, "\\\\n" is the regex \\n, which matches a literal backslash followed by
		// the letter n (an escaped newline stored as text), not a real line break; each match
		// becomes a space.
		description = description.replaceAll("\\\\n", " ");
		financeMain.setDescription(description);
		
		
		financeMain.setFinanceType(financeMain.getFinance_type());
		
		String joinStaff = financeMain.getJoinStaff();//参与人员
		String occurCom = financeMain.getOccurCom();//所在单位
		String joinStaffId = financeMain.getJoinStaffId();//参与人员id
		 
		//处理将数据库查出的参与人员，所在单位和参与人员id的第一个逗号去掉
		if(StringUtils.isNotBlank(joinStaff) && joinStaff.indexOf(",")==0){
			// Only one leading comma is removed, so ",a,b" becomes "a,b" but ",,a" becomes ",a";
			// the same applies to the two fields below.
			joinStaff = joinStaff.substring(1);
			financeMain.setJoinStaff(joinStaff);
		}
		if(StringUtils.isNotBlank(occurCom) && occurCom.indexOf(",")==0){
			occurCom = occurCom.substring(1);
			financeMain.setOccurCom(occurCom);
		}
		if(StringUtils.isNotBlank(joinStaffId) && joinStaffId.indexOf(",")==0){
			joinStaffId = joinStaffId.substring(1);
			financeMain.setJoinStaffId(joinStaffId);
		}
		
		//将用户id转换为用户名
		String supervisor = financeMain.getSupervisor();
		// This single buffer is reused for both the supervisor and the duty manager lists and is
		// cleared in between.
		StringBuffer sb = new StringBuffer(32);
		if(StringUtils.isNotBlank(supervisor)){
			// Blank entries from the split are skipped, so ",u1,,u2" yields the ids u1 and u2 and
			// gives "Name1,Name2".
			String[] userIds = supervisor.split(",");
			for(String userId:userIds){
				if(StringUtils.isNotBlank(userId)){
					// Each id is looked up once against the record's own site.
					UserInfo userInfo = itcMvcService.getUserInfo(userId,financeMain.getSiteid());
					sb.append(userInfo.getUserName()).append(",");
				}
			}
			// The trailing comma is dropped; if every id is blank, the buffer stays empty and the
			// field becomes an empty string rather than keeping the ids.
			if(sb.length()>0) sb.delete(sb.length()-1, sb.length());
			financeMain.setSupervisor(sb.toString());
		}
		
		String dutyManager = financeMain.getDutyManager();
		// The reset keeps supervisor names from leaking into the duty manager list.
		sb.setLength(0);
		if(StringUtils.isNotBlank(dutyManager)){
			String[] userIds = dutyManager.split(",");
			for(String userId:userIds){
				if(StringUtils.isNotBlank(userId)){
					UserInfo userInfo = itcMvcService.getUserInfo(userId,financeMain.getSiteid());
					sb.append(userInfo.getUserName()).append(",");
				}
			}
			if(sb.length()>0) sb.delete(sb.length()-1, sb.length());
			financeMain.setDutyManager(sb.toString());
		}
		
		//将业务主键放到分页对象的参数中
		List<FinanceMainDetailCostVo> FinanceMainDetailCostList = new ArrayList<FinanceMainDetailCostVo>();
		Page<FinanceMainDetailCostVo> page = new Page();
		// The fid parameter restricts the detail query to the rows of this claim.
		page.setParameter("fid", businessId);
		//调用dao的queryFinanceMainDetailList方法,获取报销明细费用列表
		FinanceMainDetailCostList = financeMainDetailDao.queryFinanceMainDetailList(page);
		//设置交通费合计
		for (FinanceMainDetailCostVo financeMainDetailCostVo : FinanceMainDetailCostList) {
			//交通费 = 过桥费+长途汽车费+火车费+车票费
			financeMainDetailCostVo.setTrafficcost(financeMainDetailCostVo.getBridgecost()+financeMainDetailCostVo.getLongbuscost()+financeMainDetailCostVo.getHuochecost()+financeMainDetailCostVo.getTicketcost());
		}
		//将组织id转换为组织名称
		for (FinanceMainDetailCostVo financeMainDetailCostVo: FinanceMainDetailCostList) {
			// On read, spremark holds an organization id, which is replaced by that organization's
			// name; if no organization is found, the id is left as it is.
			String spremark = financeMainDetailCostVo.getSpremark();
			if(StringUtils.isNotBlank(spremark)){
				Organization organization = this.securityMaintenanceManager.selectOrgById(spremark);
				if(organization!=null ){
					financeMainDetailCostVo.setSpremark(organization.getName());
				}
			}
		}
		
		
		//将查询出的报销费用明细对象列表设置到报销单对象的明细中
		financeMain.setItemMap("finTable", FinanceMainDetailCostList);
		
		//根据公务车费单业务主键,查询公务车费单和附件关联表，并将查询结果设置到报销单对象中
		List<Map<String, Object>> fileMap = financeAttachMatchService.queryFinanceAttachMatchByFid(businessId);
		// The attachment rows are exposed to the view under the key "uploadfileTitle".
		financeMain.setAttachmentListMap("uploadfileTitle", fileMap);
		
		// The flow match links the claim to its process instance; the status shown is fixed to
		// "审批中" whatever the real process state is.
		FinanceFlowMatch financeFlowMatch = financeFlowMatchService.queryFinanceFlowMatchByFid(businessId);
		financeMain.setProcessInstId(financeFlowMatch.getPid());
		financeMain.setWfStatus("审批中");
		//业务标题
		financeMain.setBusinessDesc(financeMain.getFname());
		//创建人姓名及所在部门
		financeMain.setCreateUserName(financeMain.getCreatorname()+"/"+financeMain.getDepartment());
		// souvenirMoney is rendered as a plain decimal string, for example 350 becomes "350".
		financeMain.setTotalAmountZh(new Integer(financeMain.getSouvenirMoney()).toString());
		return financeMain; 
	}

	@Override
	public void updateWithItem(WFBean wfBean,SecureUser secureUser) throws Exception {
		// Only the finance_manager task changes anything; at every other step this call does
		// nothing.
		if(wfBean.getCurrentTaskDefKey().equals("finance_manager")){
			Map<String,Object> autoform = (Map<String,Object>)wfBean.getItemMap("autoform");
			Object mealMoneyNorm = autoform.get("mealMoneyNorm");
			Task taskInfo = workflowService.getTaskByTaskId(wfBean.getCurrentTaskId());
			String pid = taskInfo.getProcessInstanceId();
			String isNeed = mealMoneyNorm.toString();
			// "0" is mapped to "2" and any other value passes through unchanged, so "1" stays "1"
			// and needShenPi never receives "0" from here.
			if("0".equals(isNeed))
				isNeed = "2";
			// The variable is set on the current task's process instance before the record is
			// saved, so if the later load or update fails, the variable is already changed.
			workflowService.setVariable(pid,"needShenPi", isNeed);
			FinanceMain financeMain = this.financeMainDao.queryFinanceMainByFid((autoform.get("fid")).toString());
			// The same value is stored as an integer, so isNeed must be numeric or the conversion
			// throws.
			financeMain.setMealMoneyNorm(new Integer(isNeed));
			this.financeMainDao.updateFinanceMainByFid(financeMain);
		}
		
	}
	
	
}
