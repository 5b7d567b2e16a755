/*
 * Task handler for the manager audit step. Its onComplete override is empty, so completion
 * performs no status update or variable change in this class.
 */
package com.lorvavik.finance.flow.hyg.bcylbxbx.v001;

import com.lorvavik.finance.flow.abstr.DefTaskProcess;
import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskInfo;

import org.springframework.beans.factory.annotation.Autowired;

public class ManagerAudit extends DefTaskProcess{
	@Autowired
	WorkflowService wfs;
	@Autowired
	private FinanceMainService financeMainService;
	
	@Override
	public void onComplete(TaskInfo taskInfo) {
	}
}
