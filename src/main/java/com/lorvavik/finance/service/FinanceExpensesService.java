package com.lorvavik.finance.service;

/**
 * Expense lookups scoped to a single site.
 */
public abstract interface FinanceExpensesService
{
  /**
   * The year comes back as a String, not a number.
   */
  public abstract String queryBeginYearBySiteId(String siteId);
}
