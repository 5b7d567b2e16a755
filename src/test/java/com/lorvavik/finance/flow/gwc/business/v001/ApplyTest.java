/*
 * Starts the GWC business application flow through the host endpoint and checks the
 * FIN_MANAGEMENT_APPLY row at each stage. After start the row has status apply and no handler. The
 * approval page maps businessData needHQ into the zgldUserId variable. The EIP next action then
 * sets status approving with the starting user as handler.
 */
package com.lorvavik.finance.flow.gwc.business.v001;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class ApplyTest extends FinanceTestBase {

	@Test
	public void statusAuditAndHandlerOfBusinessApply() throws Exception {
		user("i8w1", "GWC", "I8GWC03");
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, applyType, siteid, status) VALUES ('i8b1', 'business', 'GWC', 'draft')");
		login("i8w1");
		JSONObject started = json(get("/workflow/host/startProcess.do").param("processKey", "financegwcbusiness").param("businessId", "i8b1"));
		String pid = started.getString("pid");
		// concat treats the unset handler columns as empty, so the row reads "apply//" right after
		// start.
		String row = "select concat(status, '/', currHandlerUser, '/', currHandUserName) from FIN_MANAGEMENT_APPLY where id = 'i8b1'";
		assertEquals("apply//", jdbc.queryForObject(row, String.class));
		call(get("/workflow/host/showAudit.do").param("taskId", started.getString("taskId")).param("businessData", "{\"needHQ\":\"i8w2\"}"));
		assertEquals("i8w2", wac.getBean(WorkflowService.class).getVariable(pid, "zgldUserId"));
		// flowID next advances the flow through the financeEip adapter. The handler name reads
		// i8w1名 because user seeds each name as the id plus 名.
		call(get("/workflow/host/eip/process.do").param("eip", "financeEip").param("flowID", "next").param("processId", pid));
		assertEquals("approving/i8w1/i8w1名", jdbc.queryForObject(row, String.class));
	}
}
