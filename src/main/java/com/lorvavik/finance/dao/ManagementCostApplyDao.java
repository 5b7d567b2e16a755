/*
 * Data access for management cost applications; adds nothing to the inherited workflow DAO
 * operations.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.ManagementCostApply;
import com.yudean.mvc.dao.abstr.WfAbstractDao;

public interface ManagementCostApplyDao extends WfAbstractDao<ManagementCostApply> {
}
