/*
 * Service contract for Reimburse that adds nothing to the inherited workflow service.
 */
package com.lorvavik.reimburse.service;

import com.lorvavik.reimburse.bean.Reimburse;
import com.yudean.mvc.service.abstr.WfAbstractService;

public interface ReimburseService extends WfAbstractService<Reimburse>{

}
