/*
 * Starts a finance approval process for a saved form, using the fid as business key and as the
 * businessId and fid variables, and returns the new instance id with the id of its first active
 * task.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.service.FlowService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.workflow.service.WorkflowService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("FlowServiceImpl")
public class FlowServiceImpl implements FlowService {
	@Autowired
	WorkflowService wfs;

	@Override
	public Map<String, Object> startWorkflow(FinanceMain financeMain, List<FinanceMainDetail> mainDtlList, String finNameEn,
			String finTypeEn, UserInfoScope userInfoScope) {
		//流程key：finance+站点+流程名，如financehygbcylbxbx
		String processKey = "finance" + userInfoScope.getSiteId().toLowerCase() + finNameEn;
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("businessId", financeMain.getFid());
		variables.put("fid", financeMain.getFid());
		//实际报销人列表
		variables.put("mainDtlList", mainDtlList);
		// Only the site id is lower-cased when the key is built; finNameEn is used as given, so
		// site "AB" with name "xy" starts financeabxy.
		String pid = wfs.startProcess(processKey, financeMain.getFid(), variables);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pid", pid);
		// Takes the first active task of the new instance; if the process has none yet, get(0)
		// throws IndexOutOfBoundsException.
		map.put("taskId", wfs.getAllActiveTasks(pid).get(0).getId());
		return map;
	}
}
