/*
 * Tests the travel apply controller: the new detail bean and its enums, the list page and list
 * data, endTravel without a next activity, the org-based user lookups, and the site-specific
 * values attached on submit. submit() fixes the dates to 2024-03-01 through 2024-03-03, so every
 * site is expected to report travelDay 3.0, counting both end days.
 */
package com.lorvavik.finance.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class TravelApplyControllerTest extends FinanceTestBase {
	private static final String URL = "/finance/travelApply/";

	private JSONObject submit(String data) throws Exception {
		return json(post(URL + "submit.do").param("businessData", "{\"startDate\":\"2024-03-01\",\"endDate\":\"2024-03-03\"," + data + "}"))
				.getJSONObject("bean");
	}

	@Test
	public void detailPageGivesNewApplyOfUser() throws Exception {
		user("ta1", "ITC", "TA1");
		// The ITC user should see the ITC and NaN items but not the GWC one, sorted by SORT, so 火车
		// (sort 1) comes before 飞机 (sort 2).
		jdbc.update("INSERT INTO SYS_ENUM (CAT, CODE, LABEL, SITEID, SORT) VALUES ('FIN_VEHICLE', 'ta1p', '飞机', 'NaN', 2),"
				+ " ('FIN_VEHICLE', 'ta1t', '火车', 'ITC', 1), ('FIN_VEHICLE', 'ta1c', '轮船', 'GWC', 1)");
		login("ta1");
		Map<String, Object> model = model(get(URL + "detailPage.do"));
		JSONObject bean = JSON.parseObject((String) ((Map<?, ?>) model.get("params")).get("bean"));
		assertEquals("ITC", bean.getString("siteid"));
		assertEquals("ta1名", bean.getString("createUserName"));
		// @ReturnEnumsBind：用户站点及 NaN 的枚举项
		JSONObject enums = JSON.parseObject((String) model.get("enums"));
		JSONArray vehicles = enums.getJSONArray("FIN_VEHICLE");
		// FIN_ALLOWANCE_TYPE has no items but is still present as an empty array.
		assertEquals("2 火车 飞机 []", vehicles.size() + " " + vehicles.getJSONObject(0).getString("label") + " " + vehicles.getJSONObject(1).getString("label")
				+ " " + enums.getJSONArray("FIN_ALLOWANCE_TYPE"));
	}

	@Test
	public void listPageAndListData() throws Exception {
		user("ta2", "ITC", "TA2");
		jdbc.update("MERGE INTO MODULE (code, siteid, name, businessType) KEY (code, siteid) VALUES ('FinTravelApply', 'ITC', '出差', 'FinTravelApply')");
		jdbc.update("INSERT INTO FIN_TRAVEL_APPLY (businessId, name, businessType) VALUES ('ta2-1', '出差', 'FinTravelApply')");
		login("ta2");
		assertTrue(((String) model(get(URL + "travelApplyListPage.do")).get("moduleList")).contains("\"code\":\"FinTravelApply\""));
		assertTrue(call(get(URL + "listData.do")).contains("\"businessId\":\"ta2-1\""));
	}

	@Test
	public void endTravelWithoutNextActivity() throws Exception {
		user("ta4", "ITC", "TA4");
		// The processInstId names no live process, so endTravel fails and its cause carries the
		// message.
		jdbc.update("INSERT INTO FIN_TRAVEL_APPLY (businessId, siteid, processInstId, businessType) VALUES ('ta4-1', 'ITC', 'ta4-ended', 'FinTravelApply')");
		login("ta4");
		Exception e = assertThrows(Exception.class, () -> call(get(URL + "endTravel.do").param("id", "ta4-1").param("taskId", "ta4-done")));
		assertEquals("no next activity", e.getCause().getMessage());
	}

	@Test
	public void supervisorsAndUsersOfOwnOrg() throws Exception {
		user("ta5", "ITC", "TA5");
		user("ta5b", "ITC", "TA5X");
		user("ta5c", "ITC", "TA5Y");
		user("ta5z", "GWC", "TA5G", "GWC_ZGFZ");
		// TA5X becomes a child org of TA5 while TA5Y stays outside it. The own-org list therefore
		// expects ta5 and ta5b but not ta5c.
		jdbc.update("UPDATE SEC_ORG SET PARENTCODE = 'TA5' WHERE CODE = 'TA5X'");
		login("ta5");
		// The GWC_ZGFZ holder is listed even though the caller is an ITC user.
		assertTrue(call(get(URL + "queryZgldList.do")).contains("[\"ta5z\",\"ta5z名\"]"));
		assertEquals("[[\"ta5\",\"ta5名\"],[\"ta5b\",\"ta5b名\"]]", call(get(URL + "queryUserListInCurUserOrg.do")));
	}

	/** 站点实现的 fixWFBean：草稿提交时的出差天数、角色、部门、是否部门领导，随流程启动成为流程变量 */
	@Test
	public void siteVariantsFixWFBeanOnSubmit() throws Exception {
		user("ta6g", "GWC", "TA6G", "GWC_TA6");
		user("ta6h", "HYG", "TA6H", "HYG_TA6");
		user("ta6s", "SWF", "TA6S", "SWF_TA6");
		user("ta6l", "SWF", "TA6S", "SWF_BMLD");
		login("ta6g");
		JSONObject gwc = submit("\"name\":\"g\"");
		// GWC adds departmentId and userRole. The next assertion shows that these map entries
		// become process variables once the process starts.
		assertEquals(JSON.parseObject("{travelDay:3.0,departmentId:'TA6G',userRole:'GWC_TA6'}"), gwc.getJSONObject("relatedDataMap"));
		assertEquals("TA6G", wac.getBean(WorkflowService.class).getVariable(gwc.getString("processInstId"), "departmentId"));
		login("ta6h");
		// HYG adds only travelDay and userRole.
		assertEquals(JSON.parseObject("{travelDay:3.0,userRole:'HYG_TA6'}"), submit("\"name\":\"h\"").getJSONObject("relatedDataMap"));
		login("ta6s");
		// For SWF the description becomes businessDesc. The participant ta6l holds SWF_BMLD, which
		// makes isDeptLeader Y.
		JSONObject swf = submit("\"name\":\"s\",\"description\":\"swf事由\",\"participantIds\":\"ta6l\"");
		assertEquals("swf事由", swf.getString("businessDesc"));
		assertEquals(JSON.parseObject("{travelDay:3.0,isDeptLeader:'Y',userRole:'SWF_TA6'}"), swf.getJSONObject("relatedDataMap"));
	}
}
