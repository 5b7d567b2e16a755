/*
 * Declares a lookup of FinancePageConfig entries filtered by both flow type and site id.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.FinancePageConfig;

import java.util.List;

public interface FinancePageConfigService
{
  public List<FinancePageConfig> getFinPageConfByFlowType(String flowType, String siteId);
}
