/*
 * Extends the application bean with its detail rows; the application DAO's by-id query returns
 * this type.
 */
package com.lorvavik.finance.vo;

import com.lorvavik.finance.bean.FinanceManagementApply;

import java.util.List;

/**
 * 申请单详情：申请单及其明细
 */
public class FinanceManagementApplyDtlVo extends FinanceManagementApply {
	private List<FinanceMainDetailVo> financeMainDetailVos;//明细（fid为申请单id）

	/**
	 * Null until set, since the field has no initial list.
	 */
	public List<FinanceMainDetailVo> getFinanceMainDetailVos() {
		return financeMainDetailVos;
	}

	public void setFinanceMainDetailVos(List<FinanceMainDetailVo> financeMainDetailVos) {
		this.financeMainDetailVos = financeMainDetailVos;
	}
}
