/*
 * Starts the GWC travel application flow for a draft FIN_MANAGEMENT_APPLY row and checks that
 * start sets status apply. It then checks that the approval page copies its businessData fields
 * into process variables. The nested JSON supplies participantLeader and outComName, which surface
 * as isleader and travelapplytime, while zgld and nextBranch pass through under their own names.
 */
package com.lorvavik.finance.flow.gwc.travelapply.v001;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.FinanceTestBase;
import com.yudean.workflow.service.WorkflowService;

public class ApplyTest extends FinanceTestBase {

	@Test
	public void statusAndAuditOfTravelApply() throws Exception {
		user("i8w3", "GWC", "I8GWC03");
		jdbc.update("INSERT INTO FIN_MANAGEMENT_APPLY (id, applyType, siteid, status) VALUES ('i8t1', 'travelapply', 'GWC', 'draft')");
		login("i8w3");
		JSONObject started = json(get("/workflow/host/startProcess.do").param("processKey", "financegwctravelapply").param("businessId", "i8t1"));
		assertEquals("apply", jdbc.queryForObject("select status from FIN_MANAGEMENT_APPLY where id = 'i8t1'", String.class));
		// businessData[businessData] carries a JSON string inside the form map, next to the flat
		// businessData[zgld] and businessData[nextBranch] params.
		call(get("/workflow/host/showAudit.do").param("taskId", started.getString("taskId"))
				.param("businessData[businessData]", "{\"participantLeader\":\"i8w4\",\"outComName\":\"广州分公司\"}")
				.param("businessData[zgld]", "i8w5").param("businessData[nextBranch]", "toLeader"));
		WorkflowService wfs = wac.getBean(WorkflowService.class);
		String pid = started.getString("pid");
		assertEquals("i8w4 i8w5 toLeader 广州分公司", wfs.getVariable(pid, "isleader") + " " + wfs.getVariable(pid, "zgld") + " "
				+ wfs.getVariable(pid, "nextBranch") + " " + wfs.getVariable(pid, "travelapplytime"));
	}
}
