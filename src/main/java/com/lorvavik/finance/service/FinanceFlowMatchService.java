/*
 * Stores the binding between a form's fid and its workflow and reads it back.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceFlowMatch;

public interface FinanceFlowMatchService {
	void insertFinanceFlowMatch(FinanceFlowMatch financeFlowMatch);

	/**
	 * 未绑定流程时为null
	 */
	FinanceFlowMatch queryFinanceFlowMatchByFid(String fid);
}
