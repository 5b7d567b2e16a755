/*
 * Both FinanceMain hooks are no-ops: each returns the same object unchanged, and the siteid and
 * formData arguments are ignored.
 */
package com.lorvavik.finance.service.hyg;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.service.FinanceSpecialService;

public class FinanceSpecialServiceImpl implements FinanceSpecialService{

	//如果表单中需要对字段进行特殊处理，价格金额等，可以在此处进行处理
	@Override
	public FinanceMain caculateAmount(FinanceMain fm) {
		return fm;
	}

	//由于后台表单中需要改变name，如creator，附件名称等，可以在此处实现具体的逻辑
	@Override
	public FinanceMain changeNameByCode(FinanceMain financeMain,String siteid, String formData) {
		
		return financeMain;
	}
}
