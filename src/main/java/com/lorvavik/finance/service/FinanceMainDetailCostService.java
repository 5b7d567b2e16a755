package com.lorvavik.finance.service;

/**
 * 明细费用（费用列于明细表中，见FinanceMainDetailService）
 */
public interface FinanceMainDetailCostService {
}
