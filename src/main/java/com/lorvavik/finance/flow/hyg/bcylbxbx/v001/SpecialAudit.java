/*
 * Start-of-task hook for the special-audit step. init loads the finance record named by the
 * "businessId" process variable, sets its status to ylbxfzz_audit, and saves it with the current
 * task's name. Completion does nothing.
 */
package com.lorvavik.finance.flow.hyg.bcylbxbx.v001;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.flow.abstr.DefTaskProcess;
import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskInfo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class SpecialAudit extends DefTaskProcess {
	@Autowired
	WorkflowService wfs;
	@Autowired
	private FinanceMainService financeMainService;
	
	@Override
	public void init (TaskInfo taskInfo){
		String fid = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
		Map<String, Object> map = financeMainService.queryFinanceMainByFid(fid);
		FinanceMain finMain = (FinanceMain)map.get("financeMain");
		finMain.setStatus("ylbxfzz_audit");
		// These steps match CommitApply.init apart from the status value, so both rely on the
		// "financeMain" map key.
		financeMainService.updateFinanceMainStatusNameByFid(taskInfo.getTaskName(),finMain);
	}
	@Override
	public void onComplete(TaskInfo taskInfo) {
	}
}
