/*
 * Declares two operations that each take a FinanceMain and return a FinanceMain, one with extra
 * site id and form data.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceMain;

public interface FinanceSpecialService
{
  public FinanceMain caculateAmount(FinanceMain financeMain);
  
  public FinanceMain changeNameByCode(FinanceMain financeMain, String siteid, String formData);
}
