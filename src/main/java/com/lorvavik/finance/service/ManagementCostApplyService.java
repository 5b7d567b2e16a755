/*
 * Types the generic workflow service to ManagementCostApply beans, adding no methods of its own.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.ManagementCostApply;
import com.yudean.mvc.service.abstr.WfAbstractService;

public interface ManagementCostApplyService
  extends WfAbstractService<ManagementCostApply>
{}
