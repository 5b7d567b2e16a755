/*
 * Drives the workflow base controller through its submit, endTravel and endFlow endpoints for two
 * request types, then checks the Activiti engine and the business tables directly. submit wraps a
 * fixed business bean with optional extra JSON fields and returns the bean from the response.
 * current reads the single active task of a process together with its users. Each test seeds users
 * and logs in, submits, advances the flow, and then compares task keys, user lists and stored
 * status columns.
 */
package com.lorvavik.facade.web.abstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.TaskService;
import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.Task;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

/** 基类的提交与流程推进：出差申请、业务招待费，引擎为 Activiti */
public class WfAbstractControllerTest extends FinanceTestBase {

	private JSONObject submit(String path, String data) throws Exception {
		// data is spliced in just before the closing brace, so it must be empty or start with a
		// comma, as in ",\"nextTaskDefKey\":\"dept_audit\"".
		return json(post(path + "/submit.do").param("businessData",
				"{\"name\":\"wf4\",\"siteid\":\"ITC\",\"createuser\":\"wf4a\",\"createUserName\":\"wf4a名\"" + data + "}")).getJSONObject("bean");
	}

	/** 流程当前任务：环节 key 及其候选人 */
	private String current(String pid) {
		TaskService ts = wac.getBean(TaskService.class);
		// singleResult throws if the process has more than one active task, so this helper only
		// suits flows with one open task at a time.
		Task task = ts.createTaskQuery().processInstanceId(pid).singleResult();
		if (task == null) {
			// null means no active task is left, which businessEntertainSubmitThenEndFlow uses as
			// the sign that the flow ended.
			return null;
		}
		List<String> users = new ArrayList<String>();
		for (IdentityLink link : ts.getIdentityLinksForTask(task.getId())) {
			// Links that carry a group instead of a user are skipped, so only user ids are listed.
			if (link.getUserId() != null) {
				users.add(link.getUserId());
			}
		}
		// List.toString yields strings such as "dept_audit[wf4x, wf4y]": the step key followed by
		// the users in the order the engine returns them.
		return task.getTaskDefinitionKey() + users;
	}

	@Test
	public void travelApplySubmitThenEndTravel() throws Exception {
		user("wf4a", "ITC", "WF4ORG");
		// wf4b receives ITC_INV_LEADER as both a role and a group, which places it among the users
		// of the leader step.
		user("wf4b", "ITC", "WF4ORG", "ITC_INV_LEADER");
		login("wf4a");
		JSONObject bean = submit("/finance/travelApply", "");
		String pid = bean.getString("processInstId");
		assertEquals("dept_audit", bean.getString("currentTaskDefKey"));
		assertEquals("审批中", bean.getString("wfStatus"));

		String id = bean.getString("businessId");
		// 核心 fixWFBean（ITC）：描述与链接，无流程变量
		assertEquals("wf4", bean.getString("businessDesc"));
		assertEquals("finance/travelApply/detailPage.do?mode=view&id=" + id, bean.getString("businessUrl"));
		assertTrue(bean.getJSONObject("relatedDataMap").isEmpty());
		// The same id is sent as both id and businessId. isTravel Y is the answer that is read
		// back from FIN_TRAVEL_APPLY afterwards.
		JSONObject res = json(post("/finance/travelApply/endTravel.do").param("id", id).param("taskId", bean.getString("currentTaskId"))
				.param("isTravel", "Y").param("businessId", id));
		assertEquals("success", res.getString("result"));
		// 下一环节的参与人为其候选群组的用户；出行人的回答存下，不被随后的保存覆盖
		assertTrue(current(pid), current(pid).matches("leader_audit\\[.*wf4b.*\\]"));
		assertEquals("Y", jdbc.queryForObject("SELECT isTravel FROM FIN_TRAVEL_APPLY WHERE businessId = ?", String.class, id));
	}

	@Test
	public void businessEntertainSubmitThenEndFlow() throws Exception {
		user("wf4c", "ITC", "WF4ORG");
		login("wf4c");
		JSONObject bean = submit("/finance/businessEntertainApply", "");
		String id = bean.getString("businessId");
		// Two endFlow calls, each fetching the task that is current at that moment, take the flow
		// from its first step to its end.
		for (int i = 0; i < 2; i++) {
			String taskId = wac.getBean(TaskService.class).createTaskQuery().processInstanceId(bean.getString("processInstId")).singleResult().getId();
			call(post("/finance/businessEntertainApply/endFlow.do").param("id", id).param("taskId", taskId));
		}
		assertEquals(null, current(bean.getString("processInstId")));
		// The query concatenates wfStatus and businessStatus, so the expected string is the status
		// 已审批 followed directly by audit.
		assertEquals("已审批audit", jdbc.queryForObject("select wfStatus || businessStatus from FIN_BUSINESS_ENTERTAIN_APPLY where businessId = ?", String.class, id));
	}

	/** 提交时带下一环节及处理人：启动后停在该环节，处理人为其候选人；再次提交（无当前任务）完成流程的活动任务 */
	@Test
	public void submitGivesParticipantsToNextTask() throws Exception {
		user("wf4d", "ITC", "WF4ORG");
		login("wf4d");
		JSONObject bean = submit("/finance/travelApply", ",\"nextTaskDefKey\":\"dept_audit\",\"participants\":\"wf4x,wf4y\"");
		String pid = bean.getString("processInstId");
		assertEquals("dept_audit[wf4x, wf4y]", current(pid));

		// Passing the existing businessId and processInstId makes this a resubmit. The asserts
		// show the same instance moving on to leader_audit.
		bean = submit("/finance/travelApply", ",\"businessId\":\"" + bean.getString("businessId") + "\",\"processInstId\":\"" + pid
				+ "\",\"nextTaskDefKey\":\"leader_audit\",\"participants\":\"wf4z\"");
		assertEquals("leader_audit[wf4z]", current(pid));
		assertEquals(pid, bean.getString("processInstId"));
	}
}
