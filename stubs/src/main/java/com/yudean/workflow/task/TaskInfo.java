// Stand-in for the platform: the task passed to task handlers.
package com.yudean.workflow.task;

public class TaskInfo {
	private String processInstanceId;
	private String taskName;

	public TaskInfo(String processInstanceId, String taskName) {
		this.processInstanceId = processInstanceId;
		this.taskName = taskName;
	}

	public String getProcessInstanceId() { return processInstanceId; }
	public String getTaskName() { return taskName; }
}
