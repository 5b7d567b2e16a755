/*
 * Declares one void operation that takes a FinanceManagementApply and formats its values.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinanceManagementApply;

public interface EipFormatService
{
  public void formatValue(FinanceManagementApply financeManagementApply);
}
