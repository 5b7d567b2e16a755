package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceMain;

/**
 * Amount calculation and name mapping for finance records.
 */
public abstract interface FinanceSpecialService
{
  public abstract FinanceMain caculateAmount(FinanceMain financeMain);
  
  public abstract FinanceMain changeNameByCode(FinanceMain financeMain, String siteid, String formData);
}
