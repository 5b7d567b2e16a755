// Stand-in for the platform: base class of workflow task handlers (named by a user task's formKey, created and autowired per event).
package com.yudean.workflow.task;

public abstract class TaskHandlerBase {
	/** 任务生成时 */
	public void init(TaskInfo taskInfo) {
	}

	/** 任务完成时 */
	public void onComplete(TaskInfo taskInfo) {
	}

	/** 审批页面提交前，读当前请求的 businessData[...] 参数 */
	public void onShowAudit(String taskId) {
	}
}
