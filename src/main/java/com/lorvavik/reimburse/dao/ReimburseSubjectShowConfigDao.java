/*
 * Fetches subject display configuration rows. flowType binds as "finNameEn" and siteId as
 * "siteid", so the mapper must use those parameter names.
 */
package com.lorvavik.reimburse.dao;

import com.lorvavik.reimburse.bean.ReimburseSubjectShowConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReimburseSubjectShowConfigDao {
	
	/**
	 * 根据flow_type拿到科目显示配置
	 * @param flowType
	 * @param siteId
	 * @return List<ReimburseSubjectShowConfig>
	 */
	public List<ReimburseSubjectShowConfig> getReimburseSubjectShowConfByFlowType(@Param("finNameEn") String flowType, @Param("siteid") String siteId);
	
}
