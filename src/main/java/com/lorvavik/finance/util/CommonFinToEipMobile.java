/*
 * Backs the mobile (EIP) approval screen for finance processes, combining the platform
 * WorkflowService and ChitaService with direct Activiti engine calls. assembleFlows and
 * assembleOpinions build display beans, and each of the three actions starts from the instance's
 * first active task. Commit completes that task with the chosen users for every possible next
 * step. Return moves the execution back to the nearest earlier user task and offers it again to
 * that task's last handler. Stop records the opinion and deletes the instance.
 */
package com.lorvavik.finance.util;

import com.yudean.itc.chita.bean.ActivityDefine;
import com.yudean.itc.chita.bean.Participant;
import com.yudean.itc.dto.interfaces.eip.mobile.RetContentInLineBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetFlowsBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetKeyValue;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.todo.bean.ActivityDefineWithOption;
import com.yudean.wf.service.impl.ChitaService;
import com.yudean.workflow.service.WorkflowService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.FlowNode;
import org.activiti.bpmn.model.Process;
import org.activiti.bpmn.model.StartEvent;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.history.HistoricTaskInstance;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.task.Comment;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 移动端（EIP）对流程的操作：可选路径、审批意见、提交、回退、终止
 */
@Component
public class CommonFinToEipMobile {
	@Autowired
	private WorkflowService wfs;
	@Autowired
	private ChitaService chitaService;
	@Autowired
	private ProcessEngine engine;
	@Autowired
	private ItcMvcService itcMvcService;

	/**
	 * 提交（下一环节及其处理人）、回退、终止；尚无流程实例时按processDefKey的第一个环节
	 */
	public List<RetFlowsBean> assembleFlows(UserInfoScope userInfo, String processId, String processDefKey) throws Exception {
		List<RetFlowsBean> flows = new ArrayList<RetFlowsBean>();
		for (ActivityDefineWithOption next : nextActivities(processId, processDefKey)) {
			List<RetKeyValue> users = new ArrayList<RetKeyValue>();
			for (Participant p : next.getBase().getParticipants()) {
				users.add(new RetKeyValue(p.getId(), userName(p.getId())));
			}
			flows.add(flow("next", next.getBase().getId(), users));
		}
		// The rollback and stop entries are appended unconditionally, even when no next activity
		// is found.
		flows.add(flow("rollback", "回退", null));
		flows.add(flow("stop", "终止", null));
		return flows;
	}

	/**
	 * 流程的审批意见：处理人姓名 -> 意见
	 */
	public RetContentInLineBean assembleOpinions(String processId) throws Exception {
		RetContentInLineBean opinions = new RetContentInLineBean();
		opinions.setFoldable(true);
		opinions.setIsShow(true);
		opinions.setName("审批意见");
		opinions.setType(RetContentInLineBean.Type.KeyValue);
		List<Object> rows = new ArrayList<Object>();
		// Each row pairs the author's display name with the comment's full text, in the order the
		// task service returns them.
		for (Comment c : engine.getTaskService().getProcessInstanceComments(processId)) {
			rows.add(new RetKeyValue(userName(c.getUserId()), c.getFullMessage()));
		}
		opinions.setValue(rows);
		return opinions;
	}

	/**
	 * 完成当前任务，nextUser为下一环节的候选人；无活动任务时为false
	 */
	public boolean commitToNextLink(UserInfoScope userInfo, String opinion, List<String> nextUser, String processId) throws Exception {
		Task task = currentTask(processId);
		if (task == null) {
			return false;
		}
		WFBean bean = new WFBean();
		bean.setCurrentTaskId(task.getId());
		Map<String, List<String>> userIds = new HashMap<String, List<String>>();
		// Every activity that may follow the current task gets the same nextUser list, so two
		// possible branches receive identical candidates.
		for (ActivityDefineWithOption next : chitaService.getNextActivitiesMaybeArrived(bean)) {
			userIds.put(next.getBase().getId(), nextUser);
		}
		// The acting user id fills both user arguments of complete.
		wfs.complete(task.getId(), userInfo.getUserId(), userInfo.getUserId(), userIds, opinion, true);
		return true;
	}

	/**
	 * 退回上一个用户任务，交给其上次的处理人；已在第一个任务时为false
	 */
	public boolean returnToPreviousLink(UserInfoScope userInfo, String opinion, String processId) throws Exception {
		final Task task = currentTask(processId);
		if (task == null) {
			return false;
		}
		Process process = engine.getRepositoryService().getBpmnModel(task.getProcessDefinitionId()).getMainProcess();
		FlowElement prev = process.getFlowElement(task.getTaskDefinitionKey());
		// Only the first incoming flow is followed at each step, skipping gateways and other
		// non-user nodes; for Start → A → gateway → B, returning from B lands on A.
		do {
			prev = process.getFlowElement(((FlowNode) prev).getIncomingFlows().get(0).getSourceRef());
		} while (!(prev instanceof UserTask || prev instanceof StartEvent));
		// Reaching the start event means the current task is the first user task, so nothing is
		// changed and no comment is added.
		if (prev instanceof StartEvent) {
			return false;
		}
		final String prevKey = prev.getId();
		// The opinion is stored while the current task still exists, before its scope is destroyed
		// below.
		comment(userInfo, task, opinion);
		// In one engine command the task's execution is loaded, its current scope is destroyed
		// with reason "rollback", and the execution is restarted at the earlier user task.
		engine.getManagementService().executeCommand((Command<Void>) ctx -> {
			ExecutionEntity execution = ctx.getExecutionEntityManager().findExecutionById(task.getExecutionId());
			execution.destroyScope("rollback");
			execution.executeActivity(execution.getProcessDefinition().findActivity(prevKey));
			return null;
		});
		List<HistoricTaskInstance> done = engine.getHistoryService().createHistoricTaskInstanceQuery().processInstanceId(processId)
				.taskDefinitionKey(prevKey).finished().orderByHistoricTaskInstanceEndTime().desc().list();
		// The newest finished run of that earlier task supplies its last assignee as candidate; if
		// it never finished or had no assignee, no candidate is added.
		if (!done.isEmpty() && done.get(0).getAssignee() != null) {
			wfs.addCandidateUsers(processId, Collections.singletonMap(prevKey, Collections.singletonList(done.get(0).getAssignee())));
		}
		return true;
	}

	/**
	 * 终止：删除流程实例，意见为删除原因
	 */
	public boolean toStopCurProcess(UserInfoScope userInfo, String opinion, String processId) throws Exception {
		Task task = currentTask(processId);
		// Without an active task the opinion is dropped, but the instance is still deleted.
		if (task != null) {
			comment(userInfo, task, opinion);
		}
		// A null opinion becomes the delete reason "stop".
		engine.getRuntimeService().deleteProcessInstance(processId, opinion == null ? "stop" : opinion);
		return true;
	}

	private List<ActivityDefineWithOption> nextActivities(String processId, String processDefKey) throws Exception {
		WFBean bean = new WFBean();
		bean.setProcessInstId(processId);
		bean.setBusinessType(processDefKey);
		return chitaService.getNextActivitiesMaybeArrived(bean);
	}

	/**
	 * Every action here uses only the first active task; with parallel tasks the rest are ignored,
	 * and an empty list gives null.
	 */
	private Task currentTask(String processId) {
		List<Task> tasks = wfs.getAllActiveTasks(processId);
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	private void comment(UserInfoScope userInfo, Task task, String opinion) {
		// Activiti takes the comment's author from the authenticated user set on the current
		// thread, so that id is set first.
		if (opinion != null) {
			engine.getIdentityService().setAuthenticatedUserId(userInfo.getUserId());
			engine.getTaskService().addComment(task.getId(), task.getProcessInstanceId(), opinion);
		}
	}

	/**
	 * An unknown user or a null id falls back to the id itself, which is null for a null id.
	 */
	private String userName(String userId) {
		UserInfo user = userId == null ? null : itcMvcService.getUserInfoById(userId);
		return user == null ? userId : user.getUserName();
	}

	private static RetFlowsBean flow(String flowId, String name, List<RetKeyValue> nextUser) {
		RetFlowsBean flow = new RetFlowsBean();
		flow.setFlowID(flowId);
		flow.setName(name);
		flow.setNextUser(nextUser);
		return flow;
	}
}
