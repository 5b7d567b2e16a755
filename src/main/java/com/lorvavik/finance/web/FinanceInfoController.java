/*
 * Web endpoints for reimbursement forms under finance/financeInfoController. Insert and update
 * hand the save to FinanceSummaryService, then run a site-specific pass that reloads the saved
 * record, adjusts its name from formData, recalculates its amount and writes it back. View returns
 * the stored record for a business id, wrapped as JSON.
 */
package com.lorvavik.finance.web;

import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.service.FinanceSpecialService;
import com.lorvavik.finance.service.FinanceSummaryService;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.mvc.util.ViewUtil;
import com.yudean.mvc.view.ModelAndViewAjax;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 报销单：新增、修改、查看（首页待办链接viewFinanceInfo.do?businessId=）
 */
@Controller
@RequestMapping("finance/financeInfoController")
public class FinanceInfoController {
	@Autowired
	FinanceSummaryService financeSummaryService;
	@Autowired
	FinanceSpecialService financeSpecialService;
	@Autowired
	FinanceMainService financeMainService;
	@Autowired
	FinanceMainDao financeMainDao;
	@Autowired
	ItcMvcService itcMvcService;

	/**
	 * 参数见FinInsertParams；submitType=submit启动流程，save为草稿
	 */
	@RequestMapping("/insertFinanceInfo")
	public ModelAndViewAjax insertFinanceInfo(FinInsertParams insertParams) {
		Map<String, Object> result = financeSummaryService.insertFinanceInfo(insertParams);
		// The new fid is read from the result map under "fid", and the record returned by the site
		// pass replaces any "financeMain" entry the save produced.
		result.put("financeMain", special((String) result.get("fid"), insertParams.getFormData()));
		return ViewUtil.Json(result);
	}

	@RequestMapping("/updateFinanceByFid")
	public ModelAndViewAjax updateFinanceByFid(FinInsertParams insertParams, String fid, String flowName) {
		Map<String, Object> result = financeSummaryService.updateFinanceByFid(insertParams, fid, flowName);
		// Unlike insert, the adjusted record is not added to the response; only the save result is
		// returned.
		special(fid, insertParams.getFormData());
		return ViewUtil.Json(result);
	}

	@RequestMapping("/viewFinanceInfo")
	public ModelAndViewAjax viewFinanceInfo(String businessId) {
		return ViewUtil.Json(financeMainService.queryFinanceMainByFid(businessId));
	}

	/**
	 * 保存后按用户站点处理名称（表单数据）与金额（明细）
	 */
	private FinanceMain special(String fid, String formData) {
		String siteid = itcMvcService.getUserInfoScopeDatas().getSiteId();
		// The name change works on the freshly loaded record and the amount calculation on its
		// result, so a single write persists both.
		FinanceMain financeMain = financeSpecialService.changeNameByCode(financeMainDao.queryFinanceMainByFid(fid), siteid, formData);
		financeMain = financeSpecialService.caculateAmount(financeMain);
		financeMainDao.updateFinanceMainByFid(financeMain);
		return financeMain;
	}
}
