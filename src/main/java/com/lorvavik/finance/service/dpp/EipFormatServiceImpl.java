/*
 * Provides a formatValue that does nothing, so the given FinanceManagementApply is left unchanged.
 */
package com.lorvavik.finance.service.dpp;

import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.EipFormatService;

public class EipFormatServiceImpl implements EipFormatService {

	@Override
	public void formatValue(FinanceManagementApply financeManagementApply) {
	}

}
