/*
 * Types the generic workflow service to TravelApply beans and adds an update of the isTravel value
 * by business id.
 */
package com.lorvavik.finance.service;

import com.lorvavik.finance.bean.TravelApply;
import com.yudean.mvc.service.abstr.WfAbstractService;

public interface TravelApplyService
  extends WfAbstractService<TravelApply>
{
  public Integer updateIsTravel(String businessId, String isTravel)
    throws Exception;
}
