/*
 * Binds the generic workflow DAO to BusinessEntertainApply and adds no methods of its own.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.yudean.mvc.dao.abstr.WfAbstractDao;

public interface BusinessEntertainApplyDao extends WfAbstractDao<BusinessEntertainApply> {
}
