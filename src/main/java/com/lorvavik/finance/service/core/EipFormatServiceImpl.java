/*
 * Registers a Spring service implementing EipFormatService whose formatValue method has an empty
 * body.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.service.EipFormatService;

import org.springframework.stereotype.Service;

@Service
public class EipFormatServiceImpl
  implements EipFormatService
{
  public void formatValue(FinanceManagementApply financeManagementApply) {}
}
