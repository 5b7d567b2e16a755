/*
 * Apply-step handler for the daily cost flow. Task creation stores fmp_apply as the status of the
 * finance record named by the process's fid variable. Opening the audit view reads the approver
 * choices from the submitted form and tidies the two comma-separated user id lists. It then stores
 * those lists, the approval flag, the branch choice and the current user and organization as
 * process variables.
 */
package com.lorvavik.finance.flow.gwc.dailycost.v001;

import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import org.activiti.engine.task.Task;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class Apply extends TaskHandlerBase{
	
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
	@Autowired
	private FinanceMainService financeMainService;
	private static Logger logger = Logger.getLogger(Apply.class);
	public void init(TaskInfo taskInfo) {
		String fid = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "fid");
		//保存流程节点
		financeMainService.updateFinanceMainStatusByFid("fmp_apply", fid);
	}
	/**
	 * The form fields come in as nested parameters named businessData[...]. Every value is stored
	 * as the raw string the form sent.
	 */
	public void onShowAudit(String taskId){
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		try {
			logger.info("-------------进入日常报销业务流程-----------------");
			String zrbmzjlUserIds = userInfoScope.getParam("businessData[dutyManager]");
			String needManagerApprove = userInfoScope.getParam("businessData[needManagerApprove]");
			String nextBranch = userInfoScope.getParam("businessData[nextBranch]");
			// Doubled commas become single ones, and one leading comma is stripped. For example,
			// ",,u1,u2" becomes ",u1,u2" and then "u1,u2". A missing parameter makes replace
			// throw, and the catch rethrows it unchecked.
			zrbmzjlUserIds = zrbmzjlUserIds.replace(",,", ",");
            if (zrbmzjlUserIds.indexOf(",") == 0) {
            	zrbmzjlUserIds = zrbmzjlUserIds.substring(1);
          	}
            // The supervisor list gets the same comma cleanup before it is stored.
            String zgldUserIds = userInfoScope.getParam("businessData[supervisor]");
            zgldUserIds = zgldUserIds.replace(",,", ",");
            if (zgldUserIds.indexOf(",") == 0) {
            	zgldUserIds = zgldUserIds.substring(1);
          	}
          	
			Task taskInfo = wfs.getTaskByTaskId(taskId);
			String pid = taskInfo.getProcessInstanceId();
	
			// The form's needManagerApprove value is stored under the name needZrbmsp, and
			// dutyManager and supervisor are stored as zrbmzjlUserIds and zgldUserIds. All are
			// bound to the process instance of the task being shown.
			wfs.setVariable(pid, "needZrbmsp",needManagerApprove);
  	      	wfs.setVariable(pid, "zrbmzjlUserIds",zrbmzjlUserIds);
  	      	wfs.setVariable(pid, "zgldUserIds", zgldUserIds);
  	      	wfs.setVariable(pid, "nextBranch", nextBranch);
  	      	// The user and organization come from the current request's scope, so they belong to
  	      	// whoever opens this task's audit view.
  	      	wfs.setVariable(pid, "uId",userInfoScope.getUserId());
  	      	wfs.setVariable(pid, "orgId",userInfoScope.getOrgId());
  	      	logger.info("----uId-------" + userInfoScope.getUserId());
  	      	logger.info("----orgId-------" + userInfoScope.getOrgId());
  	      	logger.debug("----needZrbmsp-------" + needManagerApprove);
			logger.debug("----zrbmzjlUserIds-------" + zrbmzjlUserIds);
			logger.debug("----zgldUserIds-------" + zgldUserIds);
		
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
