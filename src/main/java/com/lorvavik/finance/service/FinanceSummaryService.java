/*
 * Top-level save of a reimbursement form; FinanceInfoController reads the new form's id from the
 * insert result map under "fid".
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinInsertParams;

import java.util.Map;

/**
 * 报销单保存（主表、明细、接待对象、附件），submit时启动流程
 */
public interface FinanceSummaryService {
	Map<String, Object> insertFinanceInfo(FinInsertParams insertParams);

	Map<String, Object> updateFinanceByFid(FinInsertParams insertParams, String fid, String flowName);
}
