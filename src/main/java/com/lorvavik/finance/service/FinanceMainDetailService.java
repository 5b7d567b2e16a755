/*
 * Stores and reads the detail lines of a reimbursement form. Insert adds lines from the request,
 * history moves the current lines to history, and the queries return the lines or their per-line
 * costs for one fid, paged or unpaged.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.Page;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

import java.util.List;

public interface FinanceMainDetailService {
	/**
	 * 保存明细（insertParams.detailData），返回该报销单的明细
	 */
	List<FinanceMainDetail> insertFinanceMainDetail(FinanceMain financeMain, FinInsertParams insertParams);

	/**
	 * 现有明细转为历史
	 */
	void historyFinanceMainDetail(FinanceMain financeMain);

	List<FinanceMainDetail> queryFinanceMainDetailByFid(String fid);

	/**
	 * 明细费用放入page的results
	 */
	void queryFinanceMainDetailList(Page<FinanceMainDetailCostVo> page, UserInfoScope userInfoScope, String fid);

	List<FinanceMainDetailCostVo> queryFinanceMainDetailCostListByFid(String fid);
}
