/*
 * Replaces the apply's type code in place with a display label: "inProvince" becomes 省内出差, and any
 * other value, including null, becomes 省外出差.
 */
package com.lorvavik.finance.service.hyg;

import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.EipFormatService;

public class EipFormatServiceImpl implements EipFormatService {
	
	
	/* 
	 * 	FORM_MONEY_TYPE					DESCRIPTION
		inProvince				省内出差
		其他						省外出差
	 */
	@Override
	public void formatValue(
			FinanceManagementApply financeManagementApply) {
//		type：省内出差还是省外出差
		if("inProvince".equals(financeManagementApply.getType())){
			financeManagementApply.setType("省内出差");
		}else{
			financeManagementApply.setType("省外出差");
		}
	}
}
