package com.lorvavik.finance.service;

import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.lorvavik.finance.vo.FinanceManagementApplyVo;
import com.yudean.itc.dto.Page;

/**
 * 预算申请单查询
 */
public interface FinanceManagementApplyService {
	/**
	 * 当前用户站点的申请单（id、名称）
	 */
	Page<FinanceManagementApplyVo> queryFinanceManagementApplyLsit(Page<FinanceManagementApplyVo> page);

	/**
	 * 申请单及其明细，不存在时为null
	 */
	FinanceManagementApplyDtlVo queryFinanceManagementApplyById(String id);
}
