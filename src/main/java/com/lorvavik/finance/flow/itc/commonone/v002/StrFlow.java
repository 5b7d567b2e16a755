/*
 * Workflow task handler for one step of a finance process. init takes the first detail row from
 * the process variable mainDtlList, checks its beneficiary against two authorization groups,
 * writes the amount, the beneficiary and flag variables into the process, and sets the record
 * status to finance_flow_str. onComplete completes the first active task of the linked apply's
 * process when the record has an applyId. onShowAudit recomputes the same variables, but across
 * every detail row of the record.
 */
package com.lorvavik.finance.flow.itc.commonone.v002;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import java.util.List;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class StrFlow extends TaskHandlerBase {

	@Autowired
    private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
    @Autowired
    IAuthorizationManager im;
    @Autowired
    private FinanceMainService financeMainService;
    @Autowired
    FinanceManagementApplyService financeManagementApplyService;
    @Autowired
    @Qualifier("FinanceMainDetailServiceImpl")
    FinanceMainDetailService financeMainDetailService;

    /**
     * init needs mainDtlList to be a non-empty list, since get(0) throws on an empty one. Only
     * that first row decides the flags here.
     */
    public void init(TaskInfo taskInfo){
    	UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();//获取登录用户信息
        String siteid = userInfoScope.getSiteId();
        
		String pid = taskInfo.getProcessInstanceId();//流程id
		//从流程中取出实际报销人信息
		List<FinanceMainDetail> mainDtlList = (List<FinanceMainDetail>) wfs.getVariable(pid, "mainDtlList");
		FinanceMainDetail fmd = mainDtlList.get(0)	;
		// The record id is read from the detail row itself, not from a process variable.
		String fid = fmd.getFid();
		
        Map<String,Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");//主表信息
        
        //是否含经营副总经理节点
        boolean checkIsLeader = false;
        // The group name is built from the current user's site; for example, site ABC gives
        // ABC_INV_LEADER.
        List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid+"_INV_LEADER", null, true, true);
   		for(SecureUser su : suList){
   			// Exact match on both id and name.
   			if(su.getId().equals(fmd.getBeneficiaryid()) && su.getName().equals(fmd.getBeneficiary())){
   				checkIsLeader = true;
   			}
   		}
   		
   		//是否含分管财务副总经理节点
   		boolean checkIsFGCWFZJL = false;
   		// This group name is fixed rather than site-prefixed, and members match on id alone.
   		List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
   		for(SecureUser su : FGCWFZJLList){
   			if(su.getId().equals(fmd.getBeneficiaryid()) ){
   				checkIsFGCWFZJL = true;
   			}
   		}

   		wfs.setVariable(pid, "amount", fm.getTotal_amount());
 		wfs.setVariable(pid, "userId", fmd.getBeneficiaryid());
 		wfs.setVariable(pid, "isLeader", checkIsLeader);
 		wfs.setVariable(pid, "beneficiaryid", fmd.getBeneficiaryid());
 		wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
 		// The status is written only after all the process variables are set.
 		financeMainService.updateFinanceMainStatusByFid("finance_flow_str", fid);
 		
      
	}
    
    
    /**
     * Reads the record id from the process variable fid, not from mainDtlList as init does.
     */
    public void onComplete(TaskInfo taskInfo) {
    	UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();//获取登录用户信息
    	String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "fid");
    	String userId = userInfoScope.getUserId();
    	Map<String,Object> map = financeMainService.queryFinanceMainByFid(fid);
    	FinanceMain fm = (FinanceMain) map.get("financeMain");//主表信息
    	String applyId = fm.getApplyId();
    	// A record with no applyId leaves the apply process untouched.
    	if(applyId != null){
    		FinanceManagementApply financeManagementApply = financeManagementApplyService.queryFinanceManagementApplyById(applyId);
    		String applyProcessInstanceId = financeManagementApply.getProInstId();
    		//授权审批任务
    		List<Task> taskInfoList = wfs.getAllActiveTasks(applyProcessInstanceId);
    		// Only the first active task of the apply process is completed, with the logged-in
    		// user id passed twice and the comment 同意. When no task is active, nothing happens.
    		if(!taskInfoList.isEmpty()){
    			String taskId = taskInfoList.get(0).getId();
    			wfs.complete(taskId, userId, userId, null, "同意", true);
    		}
    	}
    }
    
    /**
     * Resolves the process from the task id, finds the record through the first row of
     * mainDtlList, then reloads all of the record's detail rows from the service.
     */
    public void onShowAudit(String taskId) {
    	UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();//获取登录用户信息
    	String siteid = userInfoScope.getSiteId();
    	Task taskInfo = wfs.getTaskByTaskId(taskId);
		String pid = taskInfo.getProcessInstanceId();//流程id
		//从流程中取出实际报销人信息
		List<FinanceMainDetail> mainDtlList = (List<FinanceMainDetail>) wfs.getVariable(pid, "mainDtlList");
		FinanceMainDetail fmd = mainDtlList.get(0)	;
		String fid = fmd.getFid();
    	Map<String,Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");//主表信息
        List<FinanceMainDetail> realFMDlList = financeMainDetailService.queryFinanceMainDetailByFid(fid);//实际报销人信息列表
        //是否含经营副总经理节点
        boolean checkIsLeader = false;
        //是否含分管财务副总经理节点
		boolean checkIsFGCWFZJL = false;
		// Each pass overwrites the variables. userId and beneficiaryid end as the last row's
		// beneficiary, and an empty list writes nothing.
		for(FinanceMainDetail fmd2 : realFMDlList){
	        //是否含经营副总经理节点
	        List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid+"_INV_LEADER", null, true, true);
	   		for(SecureUser su : suList){
	   			// Matching here, as in init, needs both id and name for the leader group.
	   			if(su.getId().equals(fmd2.getBeneficiaryid()) && su.getName().equals(fmd2.getBeneficiary())){
	   				checkIsLeader = true;
	   			}
	   		}
		    //是否含分管财务副总经理节点
		    List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
		    for(SecureUser su : FGCWFZJLList){
		    	if(su.getId().equals(fmd2.getBeneficiaryid()) ){
		    		checkIsFGCWFZJL = true;
		    		}
		    	}
		    	wfs.setVariable(pid, "amount", fm.getTotal_amount());
		     	wfs.setVariable(pid, "userId", fmd2.getBeneficiaryid());
		     	wfs.setVariable(pid, "isLeader", checkIsLeader);
		     	wfs.setVariable(pid, "beneficiaryid", fmd2.getBeneficiaryid());
		     	wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
			}
    }

}
