/*
 * Workflow-aware data access for travel applications, adding one update that stores the isTravel
 * flag for a business id.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.TravelApply;
import com.yudean.mvc.dao.abstr.WfAbstractDao;

import org.apache.ibatis.annotations.Param;

public interface TravelApplyDao extends WfAbstractDao<TravelApply> {
	/**
	 * 记录被申请人是否同行
	 */
	Integer updateIsTravel(@Param("businessId") String businessId, @Param("isTravel") String isTravel);
}
