/*
 * Tests the finance info controller end to end: inserting and submitting a claim, updating a
 * draft, viewing, the per-site changes applied on save, and the site rule for reception objects.
 * Each test logs in a user of one site, posts form and detail JSON, and checks the returned
 * financeMain, the process variables and the side tables FIN_FLOW_MATCH, HOMEPAGE_TODO,
 * FIN_RECEPTION_OBJ and FIN_ATTACH_MATCH. col() returns one column of rows for a fid.
 */
package com.lorvavik.finance.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class FinanceInfoControllerTest extends FinanceTestBase {
	private static final String URL = "/finance/financeInfoController/";

	private List<String> col(String sql, String fid) {
		return jdbc.queryForList(sql, String.class, fid);
	}

	@Test
	public void insertSubmitStartsTheClaimsProcess() throws Exception {
		user("c7wa", "HYG", "C7WA");
		login("c7wa");
		// Submitting directly starts the process in the same request. The returned JSON carries
		// fid, pid and financeMain.
		JSONObject r = json(post(URL + "insertFinanceInfo.do").param("finNameEn", "bcylbxbx").param("finTypeEn", "only").param("submitType", "submit")
				.param("formData", "{'description':'体检','total_amount':300,'finance_flow':'医疗'}").param("detailData", "[{'beneficiaryid':'c7wa','departmentid':'C7WA','amount':300}]")
				.param("receptionObj", "[{'com':'甲','name':'乙','position':'丙'}]").param("uploadIds", "c7w1,c7w2"));
		String fid = r.getString("fid"), pid = r.getString("pid");
		JSONObject main = r.getJSONObject("financeMain");
		// CommitApply.init 已写状态与环节
		assertEquals("finance_flow_str 提交申请", main.getString("status") + " " + main.getString("statusName"));
		// mainDtlList holds the detail rows passed to the process; one row was posted, so its size
		// is 1.
		List<?> dtl = (List<?>) wac.getBean(WorkflowService.class).getVariable(pid, "mainDtlList");
		assertEquals(fid + " 1", vars(pid, "fid") + " " + dtl.size());
		assertEquals("[" + pid + "]", col("select pid from FIN_FLOW_MATCH where fid=?", fid).toString());
		assertEquals("[" + pid + " finance/financeInfoController/viewFinanceInfo.do?businessId=" + fid + "]",
				col("select PROCESSINSTID||' '||URL from HOMEPAGE_TODO where FLOW=?", fid).toString());
		assertEquals("[乙]", col("select name from FIN_RECEPTION_OBJ where fid=?", fid).toString());
		// Each id in the comma list uploadIds becomes one match row. The ordering fixes the
		// expected order.
		assertEquals("[c7w1, c7w2]", col("select attachId from FIN_ATTACH_MATCH where fid=? order by attachId", fid).toString());
		assertEquals("体检", json(get(URL + "viewFinanceInfo.do").param("businessId", fid)).getJSONObject("financeMain").getString("fname"));
	}

	@Test
	public void updateOfADraftReplacesItsRows() throws Exception {
		user("c7wb", "HYG", "C7WB");
		login("c7wb");
		String fid = json(post(URL + "insertFinanceInfo.do").param("finNameEn", "bcylbxbx").param("finTypeEn", "only").param("submitType", "save")
				.param("formData", "{'description':'旧','finance_flow':'医疗'}").param("detailData", "[{'amount':1}]")
				.param("receptionObj", "[{'com':'甲','name':'乙','position':'丙'}]").param("uploadIds", "c7w3")).getString("fid");
		// No receptionObj is sent on this update, which is why the reception rows are expected to
		// be gone afterwards.
		JSONObject r = json(post(URL + "updateFinanceByFid.do").param("fid", fid).param("finNameEn", "bcylbxbx").param("finTypeEn", "only")
				.param("submitType", "save").param("formData", "{'description':'新'}").param("detailData", "[{'amount':2},{'amount':3}]").param("uploadIds", "c7w4"));
		assertEquals(fid, r.getString("fid"));
		assertEquals("[新]", col("select description from FIN_MAIN where fid=?", fid).toString());
		// The old detail row is kept with delFlag Y and the two new rows are N, so the sorted list
		// is [N, N, Y].
		assertEquals("[N, N, Y]", col("select delFlag from FIN_MAIN_DETAIL where fid=? order by delFlag", fid).toString());
		assertEquals("[]", col("select name from FIN_RECEPTION_OBJ where fid=?", fid).toString());
		// Attachment matches are replaced, not merged: only c7w4 remains.
		assertEquals("[c7w4]", col("select attachId from FIN_ATTACH_MATCH where fid=?", fid).toString());
		assertEquals("[医疗报销申请（新）]", col("select NAME from HOMEPAGE_TODO where FLOW=?", fid).toString());
	}

	@Test
	public void viewAnswersTheClaim() throws Exception {
		user("c7wc", "HYG", "C7WC");
		login("c7wc");
		// A bare FIN_MAIN row with only fid and description is enough for the view.
		jdbc.update("insert into FIN_MAIN (fid, description) values ('c7wv', '查看')");
		assertEquals("查看", json(get(URL + "viewFinanceInfo.do").param("businessId", "c7wv")).getJSONObject("financeMain").getString("description"));
	}

	/** 保存后按站点：gwc 改名并按明细合计，core（ITC）合计，hyg 不变 */
	@Test
	public void siteVariantsRunOnSave() throws Exception {
		user("c7wd", "GWC", "C7WD");
		user("c7we", "ITC", "C7WE");
		user("c7wf", "HYG", "C7WF");
		// c7wq exists for both NaN and ITC. The GWC user is expected to get the NaN label 培训, not
		// the ITC label 别站.
		jdbc.update("insert into SYS_ENUM (CAT, CODE, LABEL, SITEID, SORT) values ('FIN_PROJECT_TYPE', 'c7wp', '会议', 'GWC', 1),"
				+ " ('FIN_PROJECT_TYPE', 'c7wq', '培训', 'NaN', 1), ('FIN_PROJECT_TYPE', 'c7wq', '别站', 'ITC', 1)");
		String details = "[{'amount':2},{'amount':3}]";
		login("c7wd");
		// For GWC the leading comma of receptionType is dropped, giving "会议,培训". Type more gives
		// 多人报销, and total_amount 9 is replaced by the detail sum 2+3 = 5.0.
		JSONObject m = claim("dailycost", "only", "save", "{'description':'一\\n二','total_amount':9,'receptionType':',c7wp,c7wq',"
				+ "'finance_typeid':'more','applyName':'张'}", details).getJSONObject("financeMain");
		// The expected description holds a backslash followed by n, and the stored FIN_MAIN text
		// must match it.
		assertEquals("会议,培训 多人报销 more 张 一\\n二 5.0", m.getString("occurPlace") + " " + m.getString("finance_type") + " "
				+ m.getString("finance_typeid") + " " + m.getString("applyName") + " " + m.getString("description") + " " + m.getDouble("total_amount"));
		assertEquals(m.getString("description"), col("select description from FIN_MAIN where fid=?", m.getString("fid")).get(0));
		// 没有枚举项的接待类型：地点为空，照常保存
		assertEquals("", claim("dailycost", "only", "save", "{'description':'','receptionType':'c7wz'}", details).getJSONObject("financeMain").getString("occurPlace"));
		login("c7we");
		// An ITC claim is also summed from its details: 5.0, not the posted 9.
		assertEquals(5.0, claim("commonone", "only", "save", "{'total_amount':9}", details).getJSONObject("financeMain").getDoubleValue("total_amount"), 0);
		login("c7wf");
		// An HYG claim keeps the posted 9.0.
		assertEquals(9.0, claim("bcylbxbx", "only", "save", "{'total_amount':9}", details).getJSONObject("financeMain").getDoubleValue("total_amount"), 0);
	}

	@Test
	public void receptionObjectsOfHygClaimsOnly() throws Exception {
		user("c7wg", "HYG", "C7WG");
		user("c7wh", "ITC", "C7WH");
		jdbc.update("insert into FIN_RECEPTION_OBJ (id, fid, name) values ('c7wr', 'c7wr', '来宾')");
		login("c7wg");
		assertEquals("来宾", JSON.parseArray(call(get("/finance/finReceptionObj/queryfinReceptionObj.do").param("fid", "c7wr"))).getJSONObject(0).getString("name"));
		login("c7wh");
		// For an ITC user the query returns the text "null" even though a row exists for the fid.
		assertEquals("null", call(get("/finance/finReceptionObj/queryfinReceptionObj.do").param("fid", "c7wr")));
	}
}
