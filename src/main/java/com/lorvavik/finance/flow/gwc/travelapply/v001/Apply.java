/*
 * Apply-step handler for the travel application flow, keyed by the process's businessId variable.
 * Task creation sets the application's flow status to apply. Completion marks it approving and
 * records the current user as its handler. Opening the audit view copies the applicant's choices
 * from the submitted form into process variables of the task's process instance.
 */
package com.lorvavik.finance.flow.gwc.travelapply.v001;

import com.alibaba.fastjson.JSON;
import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.FinanceManagementApplySpecialService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class Apply extends TaskHandlerBase {

	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
	@Autowired
	FinanceManagementApplyDao financeManagementApplyDao;
	@Autowired
	@Qualifier("FinanceManagementApplySpecialServiceImpl")
	FinanceManagementApplySpecialService financeManagementApplySpecialService;

	public void init(TaskInfo taskInfo) {
		// 任务生成时的处理业务
		String id = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
		// 状态
		financeManagementApplySpecialService.updateFinanceManageApplyFlowStatus(id, "apply");
	}

	/**
	 * The handler is the user of the request that completes the task, saved with the type normal.
	 */
	public void onComplete(TaskInfo taskInfo){
		String id = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
		financeManagementApplySpecialService.updateFinanceManagementApplyApproving(id);
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		financeManagementApplySpecialService.updateFinApplyCurrHandlerUser(id,userInfoScope,"normal");
	}
	/**
	 * The fields arrive as nested parameters. businessData[businessData] carries the application
	 * as JSON, while zgld and nextBranch are plain strings stored as given. Any parsing or lookup
	 * failure is rethrown as an unchecked exception.
	 */
	public void onShowAudit(String taskId) {
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		try {
			String businessData = userInfoScope.getParam("businessData[businessData]");
			String zgld = userInfoScope.getParam("businessData[zgld]");
			String nextBranch = userInfoScope.getParam("businessData[nextBranch]");
			FinanceManagementApply financeManagementApply = JSON.parseObject(businessData,FinanceManagementApply.class);
			Task taskInfo = wfs.getTaskByTaskId(taskId);
			//保存参与公司负责人
			wfs.setVariable(taskInfo.getProcessInstanceId(), "isleader", financeManagementApply.getParticipantLeader());
			wfs.setVariable(taskInfo.getProcessInstanceId(), "zgld",zgld);
			wfs.setVariable(taskInfo.getProcessInstanceId(), "nextBranch", nextBranch);
			// travelapplytime is filled from the application's outComName value, and isleader from
			// its participant-leader flag.
			wfs.setVariable(taskInfo.getProcessInstanceId(), "travelapplytime", financeManagementApply.getOutComName());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
