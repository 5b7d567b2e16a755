// Stand-in for the platform: next activities of a business bean's process, and process related data.
package com.yudean.wf.service.impl;

import com.yudean.itc.chita.bean.ActivityDefine;
import com.yudean.itc.chita.bean.Participant;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.WFBean;
import com.yudean.todo.bean.ActivityDefineWithOption;
import com.yudean.workflow.service.WorkflowService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.activiti.bpmn.model.EndEvent;
import org.activiti.bpmn.model.FlowElement;
import org.activiti.bpmn.model.FlowNode;
import org.activiti.bpmn.model.Process;
import org.activiti.bpmn.model.SequenceFlow;
import org.activiti.bpmn.model.StartEvent;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.task.Task;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChitaService {
	@Autowired
	private WorkflowService workflowService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private IAuthorizationManager authorizationManager;

	/**
	 * 当前任务（bean 的 currentTaskId，否则其流程的活动任务）之后的用户任务；
	 * 尚无流程时为业务类型同名的最新流程的第一个用户任务。流程到此结束时为 end（无参与人）；
	 * 该任务已不在办或流程已结束时没有。
	 */
	public List<ActivityDefineWithOption> getNextActivitiesMaybeArrived(WFBean bean) throws Exception {
		Task task = null;
		if (StringUtils.isNotEmpty(bean.getCurrentTaskId())) {
			task = workflowService.getTaskByTaskId(bean.getCurrentTaskId());
		} else if (StringUtils.isNotEmpty(bean.getProcessInstId())) {
			List<Task> tasks = workflowService.getAllActiveTasks(bean.getProcessInstId());
			task = tasks.isEmpty() ? null : tasks.get(0);
		}
		List<ActivityDefineWithOption> next = new ArrayList<ActivityDefineWithOption>();
		if (task == null && !StringUtils.isAllEmpty(bean.getCurrentTaskId(), bean.getProcessInstId())) {
			return next;
		}
		String defId = task != null ? task.getProcessDefinitionId() : repositoryService.createProcessDefinitionQuery()
				.processDefinitionKey(bean.getBusinessType()).latestVersion().singleResult().getId();
		Process process = repositoryService.getBpmnModel(defId).getMainProcess();
		FlowElement from = task != null ? process.getFlowElement(task.getTaskDefinitionKey())
				: process.findFlowElementsOfType(StartEvent.class).get(0);
		addNext(process, (FlowNode) from, next);
		return next;
	}

	private void addNext(Process process, FlowNode from, List<ActivityDefineWithOption> next) throws Exception {
		for (SequenceFlow flow : from.getOutgoingFlows()) {
			FlowElement to = process.getFlowElement(flow.getTargetRef());
			if (to instanceof UserTask) {
				next.add(new ActivityDefineWithOption(new ActivityDefine(to.getId(), participants((UserTask) to))));
			} else if (to instanceof EndEvent) {
				next.add(new ActivityDefineWithOption(new ActivityDefine(to.getId(), new ArrayList<Participant>())));
			} else {
				addNext(process, (FlowNode) to, next);
			}
		}
	}

	/** candidateUsers，以及 candidateGroups 中每个 id 作为群组和角色的用户 */
	private List<Participant> participants(UserTask userTask) throws Exception {
		Set<String> ids = new LinkedHashSet<String>(userTask.getCandidateUsers());
		for (String group : userTask.getCandidateGroups()) {
			for (SecureUser user : authorizationManager.retriveUsersWithSpecificGroup(group, null, true, true)) {
				ids.add(user.getId());
			}
			for (SecureUser user : authorizationManager.retriveUsersWithSpecificRole(group, null, true, true)) {
				ids.add(user.getId());
			}
		}
		List<Participant> participants = new ArrayList<Participant>();
		for (String id : ids) {
			participants.add(new Participant(id));
		}
		return participants;
	}

	/** 设置流程变量 */
	public void setRelativeData(Long processInstId, String key, Object value) throws Exception {
		workflowService.setVariable(String.valueOf(processInstId), key, value);
	}
}
