/*
 * Checks two things for a draft FIN_MAIN row: that starting the claim process by its key creates a
 * task in the returned instance, and that the first task's handler sets status and statusName.
 */
package com.lorvavik.finance.flow.hyg.bcylbxbx.v001;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;

/** 平台以流程 key 为报销单启动流程：第一个任务生成，其处理类 CommitApply.init 写报销单状态 */
public class HostStartProcessTest extends FinanceTestBase {

	@Test
	public void hostStartsClaimProcess() throws Exception {
		user("hs4a", "HYG", "HS4ORG");
		login("hs4a");
		jdbc.update("INSERT INTO FIN_MAIN (fid, status, siteid) VALUES ('hs4-1', 'draft', 'HYG')");
		JSONObject res = json(post("/workflow/host/startProcess.do").param("processKey", "financehygbcylbxbx").param("businessId", "hs4-1"));
		// Reads ACT_RU_TASK directly to show that the returned taskId belongs to the returned
		// process instance.
		assertEquals(res.getString("pid"), jdbc.queryForObject("select PROC_INST_ID_ from ACT_RU_TASK where ID_ = ?", String.class, res.getString("taskId")));
		assertEquals("finance_flow_str 提交申请", jdbc.queryForObject("select status || ' ' || statusName from FIN_MAIN where fid = 'hs4-1'", String.class));
	}
}
