/*
 * Runs whole reimbursement flows for several sites and claim types and checks what the flow task
 * handlers write: the FIN_MAIN status columns, process variables and the stored meal norm. A test
 * seeds users, logs in and files a claim through claim. It then alternates between next, which
 * completes the current task inside a mock request bound to the login session, and audit, which
 * opens the approval page so its handler can rewrite variables. Each assert compares a
 * space-joined snapshot built from state and vars.
 */
package com.lorvavik.finance.flow;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;

import org.activiti.engine.task.Task;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

/** 报销流程的任务处理类：由引擎在任务生成、完成时调用，审批页经 show-audit 端点 */
public class FinanceFlowHandlersTest extends FinanceTestBase {
	@Autowired
	WorkflowService wfs;

	private String state(String fid) {
		// concat_ws skips null arguments, so a row with no statusName reads as the bare status,
		// for example "finance_flow_str".
		return jdbc.queryForObject("select concat_ws('/', status, statusName) from FIN_MAIN where fid=?", String.class, fid);
	}

	/** 登录用户在请求中完成当前任务，返回下一任务 id，流程结束为 null */
	private String next(String pid) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// next runs outside MockMvc, so it binds a mock request carrying the login session to the
		// thread itself, for any code that looks up the current request.
		request.setSession(session);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		// Always completes the first active task as the fixed user c7fz with the opinion 同意,
		// whoever is logged in.
		wfs.complete(wfs.getAllActiveTasks(pid).get(0).getId(), "c7fz", "c7fz", null, "同意", false);
		List<Task> tasks = wfs.getAllActiveTasks(pid);
		// Tasks are read again after completion. An empty list means the process ended, and the
		// resulting null stops the loops in the tests.
		return tasks.isEmpty() ? null : tasks.get(0).getId();
	}

	private MockHttpServletRequestBuilder audit(String taskId) {
		// Only builds the request; callers add businessData params and then send it with call.
		return post("/workflow/host/showAudit.do").param("taskId", taskId);
	}

	@Test
	public void hygBcylbxbxWritesStatusPerTask() throws Exception {
		user("c7fa", "HYG", "C7FA");
		login("c7fa");
		JSONObject r = claim("bcylbxbx", "only", "submit", "{}", "[{'beneficiaryid':'c7fa','departmentid':'C7FA','amount':1}]");
		// The first state is read straight after submit, so it is the status written when the
		// first task was created.
		String fid = r.getString("fid"), pid = r.getString("pid"), s = state(fid);
		// Each pass completes one task and records the status the next task wrote. The state after
		// the process ends is appended once in the assert, which is why the last entry shows
		// finance_flow_end with the last step's statusName.
		while (next(pid) != null) {
			s += " " + state(fid);
		}
		assertEquals("finance_flow_str/提交申请 finance_flow_str/部门经理审核 finance_flow_str/综合部审核 finance_flow_str/工作组审核"
				+ " ylbxfzz_audit/医疗保险负责人审核 ylbxfzz_audit/总经理审核 ylbxfzz_audit/第二审批人审核 ylbxfzz_audit/提交材料"
				+ " ylbxfzz_audit/会计审核 finance_flow_end/会计审核", s + " " + state(fid));
	}

	/** 单人：按第一行明细设变量；审批页按全部明细重算；完成时审批关联申请的当前任务 */
	@Test
	public void itcCommonOneStrFlow() throws Exception {
		user("c7fb", "ITC", "C7FB");
		user("c7fc", "ITC", "C7FB", "ITC_FIN_FGCWFZJL");
		login("c7fb");
		// Starts a separate process for application c7fapp and stores its instance id, so that
		// completing the claim can act on that application's task.
		String app = wfs.startProcess("ManagementCostApply", "c7fapp", null);
		jdbc.update("insert into FIN_MANAGEMENT_APPLY (id, proInstId) values ('c7fapp', ?)", app);
		// Two detail lines: the first beneficiary, c7fc, holds the finance role and the second,
		// c7fb, holds none.
		JSONObject r = claim("commonone", "only", "submit", "{'total_amount':7,'applyId':'c7fapp'}",
				"[{'beneficiaryid':'c7fc','departmentid':'C7FC','beneficiary':'c7fc名'},{'beneficiaryid':'c7fb','beneficiary':'c7fb名'}]");
		String pid = r.getString("pid");
		assertEquals("finance_flow_str", state(r.getString("fid")));
		// At submit the variables follow the first line: amount 7.0 from total_amount, userId and
		// beneficiaryid c7fc, isLeader false, and isFGCWFZJL true because c7fc holds
		// ITC_FIN_FGCWFZJL.
		assertEquals("7.0 c7fc c7fc false true", vars(pid, "amount", "userId", "beneficiaryid", "isLeader", "isFGCWFZJL"));
		call(audit(r.getString("taskId")));
		// After the page, userId is c7fb, the last line's beneficiary, and isFGCWFZJL remains
		// true.
		assertEquals("c7fb true", vars(pid, "userId", "isFGCWFZJL"));
		next(pid);
		// Completing the claim's task moved the linked application's process on to leader_audit.
		assertEquals("leader_audit", wfs.getAllActiveTasks(app).get(0).getTaskDefinitionKey());
	}

	@Test
	public void itcCommonRespOneStrFlowAndZhbmAudit() throws Exception {
		user("c7fd", "ITC", "C7FD");
		// 组内用户的 id 与姓名只是包含受益人的，受益人不算领导
		user("c7fd1", "ITC", "C7FD", "ITC_INV_LEADER", "ITC_FIN_FGCWFZJL");
		login("c7fd");
		JSONObject r = claim("commonrespone", "only", "submit", "{'total_amount':5}",
				"[{'beneficiaryid':'c7fd','departmentid':'C7FD','beneficiary':'c7fd'},{'beneficiaryid':'c7fe','beneficiary':'c7fe名','staycost':120}]");
		String fid = r.getString("fid"), pid = r.getString("pid");
		// Two lines give moneyType many. userId is the first beneficiary, c7fd, and both flags are
		// false even though c7fd1 holds both roles.
		assertEquals("finance_flow_str many c7fd false false", state(fid) + " " + vars(pid, "moneyType", "userId", "isLeader", "isFGCWFZJL"));
		call(audit(r.getString("taskId")));
		// The page moves userId to c7fe, the second line's beneficiary, which has no roles seeded,
		// so both flags are false.
		assertEquals("c7fe false false", vars(pid, "userId", "isLeader", "isFGCWFZJL"));
		next(pid);
		// After one completion the claim sits at zhbm_audit and userId is back on c7fd.
		assertEquals("zhbm_audit c7fd", state(fid) + " " + vars(pid, "userId"));
	}

	@Test
	public void itcCommonRespMoreStatuses() throws Exception {
		user("c7ff", "ITC", "C7FF", "ITC_FIN_FGCWFZJL");
		login("c7ff");
		JSONObject r = claim("commonrespmore", "only", "submit", "{}", "[{'beneficiaryid':'c7ff','departmentid':'C7FF','beneficiary':'c7ff名'},{'beneficiaryid':'c7fg'}]");
		String fid = r.getString("fid"), pid = r.getString("pid");
		// isFGCWFZJL is true here because the first beneficiary, c7ff, holds that role.
		assertEquals("finance_flow_str true", state(fid) + " " + vars(pid, "isFGCWFZJL"));
		next(pid);
		// The first completion leads to wait_user_confirm; the second leads to the assistant
		// audit, where userId becomes the second line's c7fg.
		assertEquals("wait_user_confirm", state(fid));
		next(pid);
		assertEquals("human_resources_manager_assistant_audit c7fg", state(fid) + " " + vars(pid, "userId"));
		// 组内用户的 id 与姓名只是包含受益人的，不算在组内
		user("c7fk", "ITC", "C7FF");
		user("c7fk1", "ITC", "C7FF", "ITC_INV_LEADER", "ITC_FIN_FGCWFZJL");
		// A single line whose beneficiary name equals its id, c7fk. The role-holding user c7fk1
		// shares the same org.
		pid = claim("commonrespmore", "only", "submit", "{}", "[{'beneficiaryid':'c7fk','departmentid':'C7FF','beneficiary':'c7fk'}]").getString("pid");
		assertEquals("false", vars(pid, "isFGCWFZJL"));
		next(pid);
		next(pid);
		// After two completions userId stays c7fk and both flags stay false.
		assertEquals("c7fk false false", vars(pid, "userId", "isLeader", "isFGCWFZJL"));
	}

	@Test
	public void itcCommonMoreUserSubmitPaper() throws Exception {
		user("c7fh", "ITC", "C7FH");
		login("c7fh");
		JSONObject r = claim("commonmore", "only", "submit", "{'total_amount':3}", "[{'beneficiaryid':'c7fh','departmentid':'C7FH','beneficiary':'c7fh名'},{'beneficiaryid':'c7fi'}]");
		// With a second beneficiary the flow starts at wait_user_submit_paper and userId is c7fi,
		// the second line; amount 3.0 comes from total_amount.
		assertEquals("wait_user_submit_paper 3.0 c7fi false", state(r.getString("fid")) + " " + vars(r.getString("pid"), "amount", "userId", "isLeader"));
	}

	/** 日常与差旅：申请、财务经理环节的状态；审批页写分支变量与餐费标准（缺省 2） */
	@Test
	public void gwcDailycostAndTravelcost() throws Exception {
		user("c7fj", "GWC", "C7FJ");
		// Seeds the FIN_PROJECT_TYPE entry that the form's receptionType c7fp refers to.
		jdbc.update("insert into SYS_ENUM (CAT, CODE, LABEL, SITEID, SORT) values ('FIN_PROJECT_TYPE', 'c7fp', '日常', 'GWC', 1)");
		login("c7fj");
		String form = "{'description':'费用','receptionType':'c7fp'}", dtl = "[{'beneficiaryid':'c7fj','departmentid':'C7FJ','amount':1}]";
		JSONObject r = claim("dailycost", "only", "submit", form, dtl);
		String fid = r.getString("fid"), pid = r.getString("pid");
		assertEquals("fmp_apply", state(fid));
		// Empty entries are dropped when the id lists are built: ",u1,,u2" ends up as u1,u2 and
		// ",u3" as u3.
		call(audit(r.getString("taskId")).param("businessData[dutyManager]", ",u1,,u2").param("businessData[supervisor]", ",u3")
				.param("businessData[needManagerApprove]", "Y").param("businessData[nextBranch]", "b"));
		// uId and orgId match the line's beneficiary and department, c7fj and C7FJ.
		assertEquals("u1,u2 u3 Y b c7fj C7FJ", vars(pid, "zrbmzjlUserIds", "zgldUserIds", "needZrbmsp", "nextBranch", "uId", "orgId"));
		String task = next(pid);
		assertEquals("finance_manager_approve", state(fid));
		// A meal norm of 0 ends up as the default 2, both in needShenPi and in
		// FIN_MAIN.mealMoneyNorm.
		call(audit(task).param("businessData", "{'mealMoneyNorm':0}"));
		assertEquals("2 [2]", vars(pid, "needShenPi") + " " + jdbc.queryForList("select mealMoneyNorm from FIN_MAIN where fid=?", String.class, fid));

		r = claim("travelcost", "only", "submit", form, dtl);
		fid = r.getString("fid");
		pid = r.getString("pid");
		assertEquals("fmp_apply", state(fid));
		// needManagerApprove is not sent here, so only three variables are checked.
		call(audit(r.getString("taskId")).param("businessData[dutyManager]", "u4").param("businessData[supervisor]", ",u5").param("businessData[nextBranch]", "c"));
		assertEquals("u4 u5 c", vars(pid, "zrbmzjlUserIds", "zgldUserIds", "nextBranch"));
		task = next(pid);
		assertEquals("finance_manager_approve", state(fid));
		call(audit(task).param("businessData", "{'mealMoneyNorm':3}"));
		// A non-zero norm of 3 is kept as given.
		assertEquals("3 [3]", vars(pid, "needShenPi") + " " + jdbc.queryForList("select mealMoneyNorm from FIN_MAIN where fid=?", String.class, fid));
		// The travel claim ends after the finance manager step.
		assertEquals(null, next(pid));
	}
}
