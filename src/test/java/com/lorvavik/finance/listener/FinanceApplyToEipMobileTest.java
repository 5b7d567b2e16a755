/*
 * Exercises the financeEip mobile endpoints for FIN_MANAGEMENT_APPLY rows. formDetails returns the
 * form, the detail list, opinions, attachments and the next flows; process carries out next,
 * rollback and stop. apply seeds a row with a fixed name, applicant, department, time and budget,
 * and start launches ManagementCostApply through the host. kv and section flatten the returned
 * key-value arrays into strings for compact asserts. Tests seed users and lookup rows, log in,
 * then compare those strings and the return codes per site and type.
 */
package com.lorvavik.finance.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.activiti.engine.IdentityService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

public class FinanceApplyToEipMobileTest extends FinanceTestBase {
	/**
	 * Common prefix of the host workflow endpoints used by the helpers here.
	 */
	private static final String HOST = "/workflow/host/";
	@Autowired
	private TaskService taskService;

	private void apply(String id, String applyType, String type, String site, String subject, String attach) {
		// Every row gets the same name, applicant, department, creation time and budget 800, so
		// only id, the type fields, site, subject and attachment vary between tests.
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, name, applyType, type, siteid, subject, attach, applyUsername, deptname, createdate, budget)"
				+ " VALUES (?, '采购', ?, ?, ?, ?, ?, '张三', '财务部', TIMESTAMP '2024-03-07 14:15:00', 800)", id, applyType, type, site, subject, attach);
	}

	private String start(String id) throws Exception {
		// Only the pid is kept; businessId ties the new process to the seeded row.
		return json(get(HOST + "startProcess.do").param("processKey", "ManagementCostApply").param("businessId", id)).getString("pid");
	}

	private JSONObject details(String flowNo, String pid) throws Exception {
		// processId may be null for a row with no process, as formOfUserSiteVariant shows.
		return json(get(HOST + "eip/formDetails.do").param("eip", "financeEip").param("flowNo", flowNo).param("processId", pid));
	}

	private int process(String flowId, String pid, String nextUser) throws Exception {
		// flowID doubles as the opinion text. The asserts below expect retcode 1 when the action
		// is carried out and -1 when it is refused.
		return json(get(HOST + "eip/process.do").param("eip", "financeEip").param("flowID", flowId).param("processId", pid)
				.param("opinion", flowId).param("nextUser", nextUser)).getIntValue("retcode");
	}

	/** 键值行，如 "名称=采购,..." */
	private static String kv(JSONArray rows) {
		StringBuilder sb = new StringBuilder();
		for (Object kv : rows) {
			// Every pair ends with a comma, including the last one; a row with key 名称 and value 采购
			// gives "名称=采购,".
			sb.append(((JSONObject) kv).getString("key")).append('=').append(((JSONObject) kv).getString("value")).append(',');
		}
		return sb.toString();
	}

	private static String section(JSONObject s) {
		// The section name comes first, then a colon, then its pairs.
		return s.getString("name") + ":" + kv(s.getJSONArray("value"));
	}

	private String candidateTask(String pid, String userId) {
		// singleResult throws when the user is a candidate for several tasks, and a null result
		// fails on getTaskDefinitionKey, so exactly one matching task is required.
		return taskService.createTaskQuery().processInstanceId(pid).taskCandidateUser(userId).singleResult().getTaskDefinitionKey();
	}

	@Test
	public void managementCostApplyFormListOpinionsAttachmentsFlows() throws Exception {
		user("i8it1", "ITC", "I8ITC01");
		user("i8it2", "ITC", "I8ITC01", "ITC_INV_LEADER");
		// Subject i8bgf is an enum code, and the form shows its label 办公费 in its place.
		jdbc.update("INSERT INTO SYS_ENUM (CAT, CODE, LABEL, SITEID, SORT) VALUES ('FIN_SUBJECT', 'i8bgf', '办公费', 'ITC', 1)");
		jdbc.update("INSERT INTO SYS_ATTACHMENT (ID, NAME, URL) VALUES ('i8at1', '发票.pdf', '/up/i8at1')");
		// Two detail lines, the second flagged delFlag Y; only the first is expected in the list.
		jdbc.update("INSERT INTO FIN_MAIN_DETAIL (id, fid, beneficiary, description, amount, delFlag) VALUES ('i8d1', 'i8m1', '张三', '打印纸', 300, 'N'), ('i8d2', 'i8m1', '李四', '墨盒', 500, 'Y')");
		apply("i8m1", "managementcostapply", "businessTravel", "ITC", "i8bgf", "i8at1");
		login("i8it1");
		String pid = start("i8m1");
		// Setting the authenticated user records the comment below under i8it2, and the opinion
		// section shows it under that user's name.
		wac.getBean(IdentityService.class).setAuthenticatedUserId("i8it2");
		taskService.addComment(taskService.createTaskQuery().processInstanceId(pid).singleResult().getId(), pid, "请尽快");
		JSONObject ret = details("i8m1", pid);
		JSONArray content = ret.getJSONArray("content");
		// 表单（科目为名称，ITC 的出差类型），明细（仅有效行），意见
		assertEquals("管理费用申请:名称=采购,申请人=张三,部门=财务部,申请时间=2024-03-07 14:15,科目=办公费,出差类型=商务出差,预算=800.0,", section(content.getJSONObject(0)));
		// One list entry per remaining detail line, titled with its amount.
		JSONArray list = content.getJSONObject(1).getJSONArray("value");
		assertEquals(1, list.size());
		assertEquals("金额300.0元", list.getJSONObject(0).getString("title"));
		JSONObject table = list.getJSONObject(0).getJSONObject("rows");
		assertEquals("费用明细 受益人=张三,说明=打印纸,金额=300.0,", table.getString("name") + " " + kv(table.getJSONArray("value").getJSONObject(0).getJSONArray("rows")));
		assertEquals("审批意见:i8it2名=请尽快,", section(content.getJSONObject(2)));
		JSONObject attachment = ret.getJSONArray("attachments").getJSONObject(0);
		assertEquals("发票.pdf /up/i8at1", attachment.getString("name") + " " + attachment.getString("url"));
		JSONArray flows = ret.getJSONArray("flows");
		// Flows come in this order: the next step first, then rollback, then stop.
		assertEquals("leader_audit", flows.getJSONObject(0).getString("name"));
		// nextUser lists users as id=name pairs, and i8it2, seeded with ITC_INV_LEADER, is among
		// them.
		assertTrue(kv(flows.getJSONObject(0).getJSONArray("nextUser")).contains("i8it2=i8it2名,"));
		assertEquals("rollback", flows.getJSONObject(1).getString("flowID"));
		assertEquals("stop", flows.getJSONObject(2).getString("flowID"));
	}

	@Test
	public void formOfUserSiteVariant() throws Exception {
		user("i8hy", "HYG", "I8HYG01");
		user("i8dp", "DPP", "I8DPP01");
		user("i8gw", "GWC", "I8GWC01");
		// The three rows differ by site, and each logged-in user shares the row's site. HYG adds
		// 外出单位 and 出差类型, DPP shows 科目, and GWC adds travel and participant fields but no budget.
		// Unset fields print as empty values.
		apply("i8h1", "travelapply", "inProvince", "HYG", null, null);
		apply("i8p1", "managementcostapply", null, "DPP", null, null);
		apply("i8g1", "travelapply", null, "GWC", null, null);
		login("i8hy");
		assertEquals("出差申请:名称=采购,申请人=张三,部门=财务部,申请时间=2024-03-07 14:15,外出单位=,出差类型=省内出差,预算=800.0,",
				section(details("i8h1", null).getJSONArray("content").getJSONObject(0)));
		login("i8dp");
		assertEquals("管理费用申请:名称=采购,申请人=张三,部门=财务部,申请时间=2024-03-07 14:15,科目=,预算=800.0,",
				section(details("i8p1", null).getJSONArray("content").getJSONObject(0)));
		login("i8gw");
		JSONObject gwc = details("i8g1", null);
		assertEquals("出差申请:名称=采购,申请人=张三,部门=财务部,申请时间=2024-03-07 14:15,外出单位=,是否出差=否,出差类型=,参与人=,",
				section(gwc.getJSONArray("content").getJSONObject(0)));
		// 尚无流程：流程的第一个环节
		assertEquals("rlxcgsh", gwc.getJSONArray("flows").getJSONObject(0).getString("name"));
	}

	@Test
	public void processWorkflowNextRollbackStop() throws Exception {
		user("i8a", "ITC", "I8ITC02");
		user("i8b", "ITC", "I8ITC02");
		apply("i8m2", "managementcostapply", null, "ITC", null, null);
		login("i8a");
		String pid = start("i8m2");
		// Rolling back from the first step is refused with -1.
		assertEquals(-1, process("rollback", pid, null));
		// next with nextUser i8b succeeds and makes i8b a candidate of leader_audit.
		assertEquals(1, process("next", pid, "i8b"));
		assertEquals("leader_audit", candidateTask(pid, "i8b"));
		login("i8b");
		// Rolling back from leader_audit returns to dept_audit with i8a as candidate.
		assertEquals(1, process("rollback", pid, null));
		assertEquals("dept_audit", candidateTask(pid, "i8a"));
		// stop ends the instance, so the instance query finds nothing and a later next returns -1.
		assertEquals(1, process("stop", pid, null));
		assertNull(wac.getBean(RuntimeService.class).createProcessInstanceQuery().processInstanceId(pid).singleResult());
		assertEquals(-1, process("next", pid, null));
	}
}
