/*
 * Starts the approval workflow for a saved form, passing the detail lines into the process as a
 * variable alongside the form's fid.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

import java.util.List;
import java.util.Map;

public interface FlowService {
	/**
	 * 启动流程finance+站点+finNameEn，返回{"pid", "taskId"}
	 */
	Map<String, Object> startWorkflow(FinanceMain financeMain, List<FinanceMainDetail> mainDtlList, String finNameEn,
			String finTypeEn, UserInfoScope userInfoScope);
}
