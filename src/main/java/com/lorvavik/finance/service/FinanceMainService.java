/*
 * Creates, reads and updates the main record of a reimbursement form by fid; insert and query wrap
 * the record in a map under "financeMain", and separate methods change its status or current step
 * name.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceMain;

import java.util.Map;

public interface FinanceMainService {
	/**
	 * 保存主表（草稿），返回{"financeMain": 报销单}
	 */
	Map<String, Object> insertFinanceMain(FinInsertParams insertParams);

	/**
	 * 返回{"financeMain": 报销单}
	 */
	Map<String, Object> queryFinanceMainByFid(String fid);

	void updateFinanceMainByFid(FinInsertParams insertParams, String fid);

	void updateFinanceMainStatusByFid(String status, String fid);

	/**
	 * 保存当前环节名称及报销单的状态
	 */
	void updateFinanceMainStatusNameByFid(String taskName, FinanceMain financeMain);
}
