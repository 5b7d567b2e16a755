/*
 * Drives the GWC mobile workflow endpoints under one base path for three service beans chosen by
 * the bean parameter, checking the detail JSON and the handler columns or workflow variables after
 * each step. Each test seeds rows through jdbc, logs in, reads detail.do, and then calls update.do
 * or rollback.do. The expected strings assume each user made by user() is named its id followed by
 * 名. Tests share the login session and fixtures of the base class, so login must come before any
 * request.
 */
package com.lorvavik.finance.service.gwc;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class GwcMobileServiceTest extends FinanceTestBase {
	/**
	 * Base path shared by the detail, update and rollback requests.
	 */
	private static final String M = "/workflow/host/mobile/";

	/**
	 * Seeds one apply row plus its attachment. The attach column is id+"at" and proInstId is
	 * id+"p", so for id i8mb1 the detail is expected to show processInstId i8mb1p. participantName
	 * may be null or a comma list with empty entries.
	 */
	private void apply(String id, String applyType, String participantName) {
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, name, applyType, siteid, applyUsername, deptname, createdate, needHQ, participantName, attach, proInstId)"
				+ " VALUES (?, '接待', ?, 'GWC', '李工', '综合部', TIMESTAMP '2024-03-05 09:30:00', 'i8g9', ?, ?, ?)", id, applyType, participantName, id + "at", id + "p");
		// The attachment ID must equal the apply row's attach value, or the detail has no
		// uploadfileTitle entry to read 发票.pdf from.
		jdbc.update("INSERT INTO SYS_ATTACHMENT (ID, NAME, URL) VALUES (?, '发票.pdf', '/up/1')", id + "at");
	}

	/**
	 * Fetches detail.do for a bean and business id, always with siteId GWC.
	 */
	private JSONObject detail(String bean, String id) throws Exception {
		return json(get(M + "detail.do").param("bean", bean).param("businessId", id).param("siteId", "GWC"));
	}

	/** 移动端提交或回退：当前环节、下一处理人、表单 */
	private void mobile(String op, String bean, String taskKey, String nextUser, String autoform) throws Exception {
		// businessData is built by string concatenation, so autoform must already be JSON text and
		// taskKey and nextUser must hold no double quotes.
		call(get(M + op + ".do").param("bean", bean).param("businessData", "{\"currentTaskDefKey\":\"" + taskKey + "\",\"nextUserId\":\""
				+ nextUser + "\",\"itemMap\":{\"autoform\":" + autoform + "}}"));
	}

	/**
	 * Joins the handler id and handler name with "/". The tests read "/" as the state where no
	 * handler is set, and for example "i8g1/i8g1名" after a rollback to i8g1.
	 */
	private String handler(String id) {
		return jdbc.queryForObject("select concat(currHandlerUser, '/', currHandUserName) from FIN_MANAGEMENT_APPLY where id = ?", String.class, id);
	}

	@Test
	public void businessDetailUpdateRollback() throws Exception {
		user("i8g1", "GWC", "I8GWC04");
		apply("i8mb1", "business", null);
		login("i8g1");
		JSONObject d = detail("businessServiceImpl", "i8mb1");
		// For this bean businessDesc is expected to be 招待申请, not the stored name 接待.
		// createUserName joins applyUsername and deptname. needHQ is expected to carry the create
		// date 2024-03-05.
		assertEquals("招待申请 李工/综合部 2024-03-05 i8mb1p 发票.pdf", d.getString("businessDesc") + " " + d.getString("createUserName") + " "
				+ d.getString("needHQ") + " " + d.getString("processInstId") + " "
				+ d.getJSONObject("attachmentListMap").getJSONArray("uploadfileTitle").getJSONObject(0).getString("name"));
		// Rollback sets the handler to nextUserId even though the task key "x" names no real step.
		mobile("rollback", "businessServiceImpl", "x", "i8g1", "{\"id\":\"i8mb1\"}");
		assertEquals("i8g1/i8g1名", handler("i8mb1"));
		// Submitting at apply_do is expected to clear both handler columns.
		mobile("update", "businessServiceImpl", "apply_do", "i8g1", "{\"id\":\"i8mb1\"}");
		assertEquals("/", handler("i8mb1"));
	}

	@Test
	public void travelApplyDetailUpdateRollback() throws Exception {
		user("i8g2", "GWC", "I8GWC04");
		user("i8g3", "GWC", "I8GWC04");
		// The leading comma and the empty entry between i8g2 and i8g3 must be skipped, so the
		// detail lists two names.
		apply("i8mt1", "travelapply", ",i8g2,,i8g3");
		login("i8g2");
		JSONObject d = detail("travelApplyMobileServiceImpl", "i8mt1");
		assertEquals("接待 i8g2名,i8g3名 i8mt1p", d.getString("businessDesc") + " " + d.getString("participantName") + " " + d.getString("processInstId"));
		// At zgld the handler becomes the next user. At rlxcgsh it is cleared, and a rollback then
		// restores the given user.
		mobile("update", "travelApplyMobileServiceImpl", "zgld", "i8g3", "{\"id\":\"i8mt1\"}");
		assertEquals("i8g3/i8g3名", handler("i8mt1"));
		mobile("update", "travelApplyMobileServiceImpl", "rlxcgsh", "i8g3", "{\"id\":\"i8mt1\"}");
		assertEquals("/", handler("i8mt1"));
		mobile("rollback", "travelApplyMobileServiceImpl", "x", "i8g2", "{\"id\":\"i8mt1\"}");
		assertEquals("i8g2/i8g2名", handler("i8mt1"));
	}

	@Test
	public void travelCostDetailAndUpdate() throws Exception {
		user("i8g4", "GWC", "I8GWC05");
		user("i8g5", "GWC", "I8GWC05");
		// The description holds a backslash followed by n, which the detail is expected to show as
		// "a b". The leading comma of joinStaff is dropped. supervisor and dutyManager ids map to
		// user names, and souvenirMoney 880 shows as totalAmountZh.
		jdbc.update("INSERT INTO FIN_MAIN (fid, fname, finance_typeid, finance_type, description, siteid, department, creatorname, createdate, beneficiary,"
				+ " joinStaff, supervisor, dutyManager, souvenirMoney, mealMoneyNorm) VALUES ('i8tc1', '差旅', 'only', '仅本人', 'a\\nb', 'GWC', '综合部', '李工',"
				+ " TIMESTAMP '2024-03-10 08:00:00', '李工', ',李工,赵员', 'i8g4', 'i8g4,i8g5', 880, 0)");
		// The four cost columns 1+2+3+4 give trafficcost 10.0. spremark I8CAR is resolved to 车队
		// through the SEC_ORG row seeded next.
		jdbc.update("INSERT INTO FIN_MAIN_DETAIL (id, fid, bridgecost, longbuscost, huochecost, ticketcost, spremark, delFlag) VALUES ('i8tcd', 'i8tc1', 1, 2, 3, 4, 'I8CAR', 'N')");
		jdbc.update("INSERT INTO SEC_ORG (CODE, NAME, PARENTCODE, SITEID) VALUES ('I8CAR', '车队', 'GWC', 'GWC')");
		login("i8g4");
		// Starts the real process so that a pid and the first taskId exist for the later complete
		// and update calls.
		JSONObject started = json(get("/workflow/host/startProcess.do").param("processKey", "financegwctravelcost").param("businessId", "i8tc1").param("fid", "i8tc1"));
		String pid = started.getString("pid");
		// The detail finds processInstId through this fid-to-pid link, which is why the expected
		// text starts with pid.
		jdbc.update("INSERT INTO FIN_FLOW_MATCH (fid, pid) VALUES ('i8tc1', ?)", pid);
		JSONObject d = detail("travelCostServiceImpl", "i8tc1");
		assertEquals(pid + " a b 李工,赵员 i8g4名 i8g4名,i8g5名 2024-03-10 880 null", d.getString("processInstId") + " " + d.getString("description") + " "
				+ d.getString("joinStaff") + " " + d.getString("supervisor") + " " + d.getString("dutyManager") + " " + d.getString("formDay") + " "
				+ d.getString("totalAmountZh") + " " + d.getString("beneficiary"));
		JSONObject row = d.getJSONObject("itemMap").getJSONArray("finTable").getJSONObject(0);
		assertEquals("10.0 车队", row.getString("trafficcost") + " " + row.getString("spremark"));
		WorkflowService wfs = wac.getBean(WorkflowService.class);
		// Completing the first task as i8g4 leaves the task that update.do targets. get(0) assumes
		// exactly one active task remains.
		wfs.complete(started.getString("taskId"), "i8g4", "i8g4", null, null, false);
		String taskId = wfs.getAllActiveTasks(pid).get(0).getId();
		// Posting mealMoneyNorm 0 at finance_manager is expected to set needShenPi to "2" and
		// store mealMoneyNorm as 2.
		call(get(M + "update.do").param("bean", "travelCostServiceImpl").param("businessData", "{\"currentTaskDefKey\":\"finance_manager\",\"currentTaskId\":\""
				+ taskId + "\",\"itemMap\":{\"autoform\":{\"fid\":\"i8tc1\",\"mealMoneyNorm\":0}}}"));
		assertEquals("2", wfs.getVariable(pid, "needShenPi"));
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select mealMoneyNorm from FIN_MAIN where fid = 'i8tc1'", Integer.class));
	}
}
