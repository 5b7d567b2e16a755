/*
 * Shared base for workflow task handlers. When a task is created, it reads the process's
 * businessId variable, loads the finance record for that id, and saves the new task's name on the
 * record as its status name. Completing a task does nothing here, and subclasses inherit the
 * injected workflow, authorization and service beans.
 */
package com.lorvavik.finance.flow.abstr;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class DefTaskProcess extends TaskHandlerBase {
	@Autowired
	public WorkflowService wfs;
	private static Logger LOG = Logger.getLogger(DefTaskProcess.class);
	// 各个流程都用到的公用的component代码都放到这里，不用重复@Autowired注入
	@Autowired
	public IAuthorizationManager authManager;
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	private FinanceMainService financeMainService;

	/**
	 * The process must carry a businessId variable. The lookup returns a map, and the record is
	 * taken from its financeMain entry before the task name is written onto it.
	 */
	public void init(TaskInfo taskInfo) {
		// 任务生成时的处理业务
		String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
		// 更新节点
		Map<String,Object> map = financeMainService.queryFinanceMainByFid(fid);
		FinanceMain finMain =(FinanceMain) map.get("financeMain");
		financeMainService.updateFinanceMainStatusNameByFid(taskInfo.getTaskName(), finMain);

	}

	/**
	 * Does nothing when a task completes; subclasses can override it.
	 */
	public void onComplete(TaskInfo taskInfo){
	}

}
