/*
 * Walks the management cost apply controller for one ITC user: the list page module data, a new
 * detail bean stamped with the creator, then a submit whose generated businessId must appear in
 * the list data.
 */
package com.lorvavik.finance.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

public class ManagementCostApplyContollerTest extends FinanceTestBase {
	private static final String URL = "/finance/managementCostApply/";

	@Test
	public void listDetailAndSubmit() throws Exception {
		user("mc1", "ITC", "MC1");
		// MERGE avoids a duplicate key when another test has already seeded this module row.
		jdbc.update("MERGE INTO MODULE (code, siteid, name, businessType) KEY (code, siteid) VALUES ('ManagementCostApply', 'ITC', '管理费用', 'ManagementCostApply')");
		login("mc1");
		assertTrue(((String) model(get(URL + "managementCostApplylistPage.do")).get("moduleList")).contains("\"code\":\"ManagementCostApply\""));
		Map<?, ?> params = (Map<?, ?>) model(get(URL + "detailPage.do")).get("params");
		assertEquals("mc1", JSON.parseObject((String) params.get("bean")).getString("createuser"));
		// The submitted name becomes businessDesc, and businessUrl points to the view-mode detail
		// page for the new id.
		JSONObject bean = json(post(URL + "submit.do").param("businessData", "{\"name\":\"办公用品\"}")).getJSONObject("bean");
		String id = bean.getString("businessId");
		assertEquals("办公用品", bean.getString("businessDesc"));
		assertEquals("finance/managementCostApply/detailPage.do?mode=view&id=" + id, bean.getString("businessUrl"));
		assertTrue(call(get(URL + "listData.do")).contains("\"businessId\":\"" + id + "\""));
	}
}
