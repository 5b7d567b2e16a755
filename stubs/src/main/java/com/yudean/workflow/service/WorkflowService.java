// Stand-in for the platform: workflow service over the embedded Activiti engine.
package com.yudean.workflow.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkflowService {
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;
	@Autowired
	private IdentityService identityService;

	/** 启动该 key 的最新流程定义，businessKey 与变量 businessId 为业务 id，返回流程实例 id */
	public String startProcess(String processKey, String businessId, Map<String, Object> variables) {
		Map<String, Object> vars = new HashMap<String, Object>();
		if (variables != null) {
			vars.putAll(variables);
		}
		vars.put("businessId", businessId);
		return runtimeService.startProcessInstanceByKey(processKey, businessId, vars).getId();
	}

	public Object getVariable(String processInstanceId, String name) {
		return runtimeService.getVariable(processInstanceId, name);
	}

	public void setVariable(String processInstanceId, String name, Object value) {
		runtimeService.setVariable(processInstanceId, name, value);
	}

	public Task getTaskByTaskId(String taskId) {
		return taskService.createTaskQuery().taskId(taskId).singleResult();
	}

	public List<Task> getAllActiveTasks(String processInstanceId) {
		return taskService.createTaskQuery().processInstanceId(processInstanceId).active().list();
	}

	/**
	 * 完成任务：message 记为审批意见，userIds（下一环节 key -> 用户 id）成为后续任务的候选人
	 */
	@Transactional
	public void complete(String taskId, String assignee, String owner, Map<String, List<String>> userIds, String message,
			boolean checkAssignee) {
		Task task = getTaskByTaskId(taskId);
		if (checkAssignee && task.getAssignee() != null && !task.getAssignee().equals(assignee)) {
			throw new ActivitiException("task " + taskId + " belongs to " + task.getAssignee());
		}
		String pid = task.getProcessInstanceId();
		identityService.setAuthenticatedUserId(assignee);
		if (message != null) {
			taskService.addComment(taskId, pid, message);
		}
		taskService.setAssignee(taskId, assignee);
		taskService.setOwner(taskId, owner);
		taskService.complete(taskId);
		addCandidateUsers(pid, userIds);
	}

	/** userIds（环节 key -> 用户 id）成为该流程活动任务的候选人 */
	public void addCandidateUsers(String processInstanceId, Map<String, List<String>> userIds) {
		if (userIds != null) {
			for (Task next : getAllActiveTasks(processInstanceId)) {
				List<String> ids = userIds.get(next.getTaskDefinitionKey());
				if (ids != null) {
					for (String id : ids) {
						taskService.addCandidateUser(next.getId(), id);
					}
				}
			}
		}
	}
}
