/*
 * Tests the business entertain apply controller: the list page module data, list rows, the
 * site-specific detail page, the submit description per site, endFlow on a process with no next
 * step, and the participant leader lookup by site. detail() unpacks the model's params, whose page
 * and bean entries are JSON strings, and nests the bean under "bean" so one object holds both.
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
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

public class BusinessEntertainApplyControllerTest extends FinanceTestBase {
	private static final String URL = "/finance/businessEntertainApply/";

	private JSONObject detail(String id) throws Exception {
		Map<?, ?> params = (Map<?, ?>) model(get(URL + "detailPage.do").param("id", id)).get("params");
		JSONObject detail = JSON.parseObject((String) params.get("page"));
		detail.put("bean", JSON.parseObject((String) params.get("bean")));
		return detail;
	}

	/** 列表页、列表数据；详情页的站点实现：itc 投资领导组与负责人姓名，gwc GWC_ZGFZ 角色 */
	@Test
	public void listAndDetailPagesOfSites() throws Exception {
		user("be1", "ITC", "BE1");
		user("be1a", "ITC", "BE1", "ITC_INV_LEADER");
		user("be1b", "ITC", "BE1");
		user("be1g", "GWC", "BE1G", "GWC_ZGFZ");
		// MERGE keyed on code and siteid lets several tests seed the same module row without a
		// duplicate key failure.
		jdbc.update("MERGE INTO MODULE (code, siteid, name, businessType) KEY (code, siteid) VALUES ('BusinessEntertainApply', 'ITC', '招待', 'BusinessEntertainApply')");
		// The comma list be1a,be1b is expected to come back as participantLeaderName
		// "be1a名,be1b名".
		jdbc.update("INSERT INTO FIN_BUSINESS_ENTERTAIN_APPLY (businessId, siteid, participantLeader, businessType) VALUES ('be1-1', 'ITC', 'be1a,be1b', 'BusinessEntertainApply')");
		login("be1");
		assertTrue(((String) model(get(URL + "businessEntertainApplylistPage.do")).get("moduleList")).contains("\"code\":\"BusinessEntertainApply\""));
		assertTrue(call(get(URL + "listData.do")).contains("\"businessId\":\"be1-1\""));
		JSONObject itc = detail("be1-1");
		assertEquals("be1a名,be1b名", itc.getJSONObject("bean").getString("participantLeaderName"));
		assertEquals("BusinessEntertainApply", itc.getJSONObject("module").getString("code"));
		// For ITC the leader list holds each ITC_INV_LEADER holder as an [id, name] pair.
		assertTrue(itc.getString("participantLeaderList").contains("[\"be1a\",\"be1a名\"]"));
		login("be1g");
		// An empty id gives a new bean stamped with the logged-in user's site, GWC, and a leader
		// list drawn from GWC_ZGFZ holders.
		JSONObject gwc = detail("");
		assertEquals("GWC", gwc.getJSONObject("bean").getString("siteid"));
		assertTrue(gwc.getString("participantLeaderList").contains("[\"be1g\",\"be1g名\"]"));
	}

	/** fixWFBean：核心以名称、gwc 以说明作流程描述 */
	@Test
	public void submitDescribesBySite() throws Exception {
		user("be2", "HYG", "BE2");
		user("be2g", "GWC", "BE2G");
		// The same data goes to two sites: the HYG submit uses name as businessDesc and the GWC
		// submit uses description.
		String data = "{\"name\":\"招待客户\",\"description\":\"宴请供应商\"}";
		login("be2");
		JSONObject core = json(post(URL + "submit.do").param("businessData", data)).getJSONObject("bean");
		assertEquals("招待客户", core.getString("businessDesc"));
		assertEquals("审批中", core.getString("wfStatus"));
		assertEquals("finance/businessEntertainApply/detailPage.do?mode=view&id=" + core.getString("businessId"), core.getString("businessUrl"));
		login("be2g");
		assertEquals("宴请供应商", json(post(URL + "submit.do").param("businessData", data)).getJSONObject("bean").getString("businessDesc"));
	}

	@Test
	public void endFlowWithoutNextActivity() throws Exception {
		user("be3", "HYG", "BE3");
		// The processInstId and task id name no live process, so endFlow cannot find a next
		// activity.
		jdbc.update("INSERT INTO FIN_BUSINESS_ENTERTAIN_APPLY (businessId, siteid, processInstId, businessType) VALUES ('be3-1', 'HYG', 'be3-ended', 'BusinessEntertainApply')");
		login("be3");
		Exception e = assertThrows(Exception.class, () -> call(get(URL + "endFlow.do").param("id", "be3-1").param("taskId", "be3-done")));
		// The request failure wraps the service exception, so the message is read from getCause.
		assertEquals("no next activity", e.getCause().getMessage());
	}

	@Test
	public void participantLeadersBySite() throws Exception {
		user("be4", "HYG", "BE4");
		user("be4i", "ITC", "BE4I", "ITC_INV_LEADER");
		user("be4g", "GWC", "BE4G", "GWC_ZGFZ");
		login("be4");
		assertTrue(call(get(URL + "queryParticipantLeader.do?siteId=ITC")).contains("[\"be4i\",\"be4i名\"]"));
		assertTrue(call(get(URL + "queryParticipantLeader.do?siteId=GWC")).contains("[\"be4g\",\"be4g名\"]"));
		// HYG has no leader role, so the lookup returns an empty array.
		assertEquals("[]", call(get(URL + "queryParticipantLeader.do?siteId=HYG")));
	}
}
