/*
 * Declares a lookup that returns a begin-year string for a given site id.
 */
package com.lorvavik.finance.service;

public interface FinanceExpensesService
{
  public String queryBeginYearBySiteId(String siteId);
}
