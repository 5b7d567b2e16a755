/*
 * Tests the reimburse controller for ITC users: the list and detail pages, saving workflow
 * variables into a running process, the lookup endpoints, ledger queries, the ERP ledger push, and
 * a full save, submit and approve run through the FinReimburse process. Tests seed rows with jdbc,
 * log in, and read either JSON responses or the model's params. itcConf assigns subject codes to
 * the fee-type settings used when variables are derived, so tests that derive fees call it before
 * submitting.
 */
package com.lorvavik.reimburse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigDecimal;
import java.util.Map;

import org.activiti.engine.TaskService;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class ReimburseControllerTest extends FinanceTestBase {
	private static final String URL = "/reimburse/reimburse/";

	/**
	 * clf is set as the only-travel type and bgf as a zhb fee type; the other codes are never used
	 * in these tests.
	 */
	private void itcConf() {
		conf("isOnlyFixOthTypes", "ITC", "gdf");
		conf("isOnlyTraveTypes", "ITC", "clf");
		conf("zhbFeeTypes", "ITC", "bgf");
		conf("jybFeeTypes", "ITC", "ywf");
		conf("rlzybFeeTypes", "ITC", "pxf");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> page(String url) throws Exception {
		return (Map<String, Object>) mvc.perform(get(URL + url).session(session)).andReturn().getModelAndView().getModel().get("params");
	}

	/**
	 * MERGE keeps repeated calls from different tests from hitting a duplicate key.
	 */
	private void module() {
		jdbc.update("MERGE INTO MODULE (code, siteid, name, businessType) KEY (code, siteid) VALUES ('FinReimburse', 'ITC', '报销', 'FinReimburse')");
	}

	@Test
	public void listPageAndListData() throws Exception {
		user("rc1", "ITC", "RCORG1");
		module();
		// Two rows on different sites. The list for an ITC login must include rc1a and exclude
		// rc1b.
		jdbc.update("INSERT INTO FIN_REIMBURSE (businessId, name, siteid) VALUES ('rc1a', '本站', 'ITC'), ('rc1b', '他站', 'HYG')");
		login("rc1");
		String view = mvc.perform(get(URL + "listPage.do").session(session)).andReturn().getModelAndView().getViewName();
		assertEquals("reimburse/reimburse/list.jsp", view);
		assertTrue(page("listPageWithParams.do").get("page").toString().contains("\"code\":\"FinReimburse\""));
		String rows = json(get(URL + "listData.do")).getJSONArray("rows").toJSONString();
		assertTrue(rows.contains("rc1a"));
		assertFalse(rows.contains("rc1b"));
	}

	@Test
	public void detailPageNewAndStored() throws Exception {
		user("rc2", "ITC", "RCORG2", "ITC_YG");
		user("rc2l", "ITC", "RCORG2", "ITC_INV_LEADER");
		module();
		jdbc.update("MERGE INTO MODULE_FORM (moduleCode, siteid, formCode, sortNum) KEY (moduleCode, siteid, formCode) VALUES ('FinReimburse', 'ITC', 'finReimburse', 1)");
		jdbc.update("MERGE INTO MODULE_FIELD (moduleCode, siteid, formCode, fieldCode, sortNum) KEY (moduleCode, siteid, formCode, fieldCode) VALUES ('FinReimburse', 'ITC', 'finReimburse', 'relationApply', 1), ('FinReimburse', 'ITC', 'finReimburse', 'beneficiary', 2)");
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, name, siteid, budget) VALUES ('rcA2', '预算二', 'ITC', 100)");
		login("rc2");
		// A new bean in edit mode defaults to 草稿, with the current user as beneficiary and creator
		// and N for both type and isTravel.
		Map<String, Object> p = page("detailPage.do?mode=edit");
		JSONObject bean = JSON.parseObject((String) p.get("bean"));
		assertEquals("草稿/rc2/rc2/N/N", bean.getString("wfStatus") + "/" + bean.getString("beneficiaryId") + "/" + bean.getString("createuser") + "/" + bean.getString("type") + "/" + bean.getString("isTravel"));
		JSONObject pg = JSON.parseObject((String) p.get("page"));
		assertTrue(pg.getJSONArray("leaderIds").contains("rc2l"));
		String fields = pg.getJSONObject("module").getJSONArray("formList").getJSONObject(0).getJSONArray("formFieldList").toJSONString();
		// The relationApply field offers same-site applies such as rcA2. The beneficiary field ids
		// take the form user_org, e.g. rc2_RCORG2.
		assertTrue(fields.contains("rcA2") && fields.contains("rc2_RCORG2"));

		jdbc.update("INSERT INTO FIN_REIMBURSE (businessId, name, siteid, createUserName, deptName, type) VALUES ('rc2b', '旧单', 'ITC', '甲', '财务二部', 'N')");
		jdbc.update("INSERT INTO FIN_REIMBURSE_ITEM (id, reimburseId, amount) VALUES ('rc2i', 'rc2b', 5)");
		jdbc.update("INSERT INTO FIN_REIMBURSE_SUBJECT (id, reimburseId, subjectId, amount) VALUES ('rc2s', 'rc2b', 'clf', 5)");
		// Viewing a stored row joins createUserName with deptName. Its item and subject rows are
		// loaded by reimburseId, and applyId rcA2 resolves to applyName 预算二.
		p = page("detailPage.do?mode=view&id=rc2b&opr=mobildetail&applyId=rcA2&isTravel=Y&dateRange=3月");
		bean = JSON.parseObject((String) p.get("bean"));
		assertEquals("甲/财务二部", bean.getString("createUserName"));
		JSONObject items = bean.getJSONObject("itemMap");
		assertEquals("rc2i/rc2s", items.getJSONArray("finReimburseItem").getJSONObject(0).get("id") + "/" + items.getJSONArray("finReimburseSubject").getJSONObject(0).get("id"));
		assertEquals("预算二", p.get("applyName"));
	}

	@Test
	public void saveWfVariableIntoRunningProcess() throws Exception {
		user("rc3", "ITC", "RCORG3");
		itcConf();
		WorkflowService wfs = wac.getBean(WorkflowService.class);
		// Starts the process directly so the row carries a live pid whose variables can be
		// checked.
		String pid = wfs.startProcess("FinReimburse", "rc3b", null);
		jdbc.update("INSERT INTO FIN_REIMBURSE (businessId, name, siteid, type, beneficiaryId, createuser, businessStatus, processInstId) VALUES ('rc3b', '差旅', 'ITC', 'N', 'rc3', 'rc3', 'approving', ?)", pid);
		login("rc3");
		// A single clf subject of 30 makes isOnlyTravel true and travelFee 30. Each item without a
		// beneficiary takes the bean's beneficiaryId, rc3.
		JSONObject r = json(post(URL + "saveWfVariable.do").param("businessData",
				"{businessId:'rc3b',insertItemMap:{finReimburseItem:[{amount:30}],finReimburseSubject:[{subjectId:'clf',amount:30}]}}"));
		assertEquals("success", r.getString("result"));
		JSONObject bean = r.getJSONObject("bean");
		assertEquals("approving", bean.getString("businessStatus"));
		assertEquals("rc3", bean.getJSONObject("itemMap").getJSONArray("finReimburseItem").getJSONObject(0).getString("beneficiaryId"));
		assertEquals(true, bean.getJSONObject("relatedDataMap").get("isOnlyTravel"));
		// compareTo ignores BigDecimal scale, so 30 and 30.00 both pass.
		assertEquals(0, new BigDecimal(30).compareTo((BigDecimal) wfs.getVariable(pid, "travelFee")));
	}

	@Test
	public void userSearch() throws Exception {
		user("rc4", "ITC", "RCORG4");
		user("rc4x", "HYG", "RCORG4X");
		login("rc4");
		// rc4x also matches the keyword but is on another site, so only rc4 is returned, as id
		// user_org.
		assertEquals("[{\"name\":\"rc4名\",\"id\":\"rc4_RCORG4\"}]", call(get(URL + "user.do").param("kw", "rc4")));
	}

	@Test
	public void beneficiaries() throws Exception {
		user("rc5", "ITC", "RCORG5", "ITC_YG");
		login("rc5");
		JSONObject r = json(get(URL + "getBeneficiary.do"));
		assertTrue(r.getJSONArray("items").toJSONString().contains("{\"id\":\"rc5_RCORG5\",\"title\":\"rc5名\"}"));
		assertEquals(1, r.getIntValue("retcode"));
	}

	@Test
	public void relatedApplications() throws Exception {
		user("rc6", "ITC", "RCORG6");
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, name, siteid) VALUES ('rcA6', '本站申请', 'ITC'), ('rcA6x', '他站申请', 'HYG')");
		login("rc6");
		// Only applications of the user's own site are offered.
		String items = json(get(URL + "requisition.do")).getJSONArray("items").toJSONString();
		assertTrue(items.contains("{\"id\":\"rcA6\",\"title\":\"本站申请\"}"));
		assertFalse(items.contains("rcA6x"));
	}

	@Test
	public void applyBudget() throws Exception {
		user("rc7", "ITC", "RCORG7");
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, name, siteid, budget) VALUES ('rcA7', '预算', 'ITC', 5000)");
		login("rc7");
		assertEquals(5000.0, json(get(URL + "queryApplyBudgetById.do").param("id", "rcA7")).getDoubleValue("budget"), 0);
	}

	@Test
	public void generalLedgerLines() throws Exception {
		user("rc8", "ITC", "RCORG8");
		jdbc.update("INSERT INTO FIN_GENERAL_LEDGER_INFO (id, fid, reimbursementMan, amount) VALUES ('rc8a', 'RC8F', 'rc8', 10), ('rc8b', 'RC8F', 'rc8y', 20), ('rc8c', 'RC8G', 'rc8', 30)");
		login("rc8");
		// Filtering by both fid and reimbursementMan leaves only rc8a of the three seeded lines.
		JSONObject r = json(get(URL + "queryFinanceGeneralLedgerInfoListByFid2.do").param("fid", "RC8F").param("reimbursementMan", "rc8"));
		assertEquals(1, r.getIntValue("total"));
		assertEquals("rc8a", r.getJSONArray("rows").getJSONObject(0).getString("id"));
	}

	@Test
	public void pushToErpGeneralLedger() throws Exception {
		user("rc9", "ITC", "RCORG9");
		login("rc9");
		String result = json(post(URL + "putGeneralLedgerInfo.do").param("erpForm", "{fid:'RC9F'}").param("erpDetail", "[]")).getString("result");
		// The result is "GL" followed by the id of the push row whose erpForm text equals the
		// posted form. The cast lets that column be compared with the string parameter.
		assertEquals("GL" + jdbc.queryForObject("SELECT id FROM ERP_GL_PUSH WHERE CAST(erpForm AS VARCHAR) = ?", Long.class, "{fid:'RC9F'}"), result);
	}

	@Test
	public void saveSubmitAndApprove() throws Exception {
		user("rc10", "ITC", "RCORG10");
		user("rc10l", "ITC", "RCORG10");
		itcConf();
		login("rc10");
		// Saving with one bgf subject of 8 stores a draft without starting a process.
		String id = json(post(URL + "save.do").param("businessData", "{name:'报销',type:'N',beneficiaryId:'rc10',siteid:'ITC',createuser:'rc10',insertItemMap:{finReimburseSubject:[{subjectId:'bgf',amount:8}]}}"))
				.getJSONObject("bean").getString("businessId");
		assertEquals("draft", jdbc.queryForObject("SELECT businessStatus FROM FIN_REIMBURSE WHERE businessId = ?", String.class, id));
		// The first submit starts the process and stops at dept_audit with status approving.
		JSONObject bean = json(post(URL + "submit.do").param("businessData", "{businessId:'" + id + "'}")).getJSONObject("bean");
		assertEquals("approving/dept_audit", bean.getString("businessStatus") + "/" + bean.getString("currentTaskDefKey"));
		String pid = bean.getString("processInstId");
		// nextTaskDefKey and participants steer the next step: rc10l becomes the single candidate
		// user at leader_audit.
		bean = json(post(URL + "submit.do").param("businessData", "{businessId:'" + id + "',nextTaskDefKey:'leader_audit',participants:'rc10l'}")).getJSONObject("bean");
		assertEquals("leader_audit", bean.getString("currentTaskDefKey"));
		assertEquals(1, wac.getBean(TaskService.class).createTaskQuery().processInstanceId(pid).taskCandidateUser("rc10l").count());
		// Submitting toward end closes the flow, after which the row reads audit, 已审批 and end.
		json(post(URL + "submit.do").param("businessData", "{businessId:'" + id + "',nextTaskDefKey:'end'}"));
		assertEquals("audit/已审批/end", jdbc.queryForObject("SELECT businessStatus || '/' || wfStatus || '/' || currentTaskDefKey FROM FIN_REIMBURSE WHERE businessId = ?", String.class, id));
	}
}
