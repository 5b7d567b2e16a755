/*
 * Types the generic workflow service to BusinessEntertainApply beans, adding no methods of its
 * own.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.yudean.mvc.service.abstr.WfAbstractService;

public interface BusinessEntertainApplyService
  extends WfAbstractService<BusinessEntertainApply>
{}
