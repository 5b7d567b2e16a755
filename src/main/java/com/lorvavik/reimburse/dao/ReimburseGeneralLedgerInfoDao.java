/*
 * Read-only access to ReimburseGeneralLedgerInfo configuration rows, found either through a
 * free-form parameter map or through a single fin type string; the map's keys must match the
 * mapper.
 */
package com.lorvavik.reimburse.dao;

import com.lorvavik.reimburse.bean.ReimburseGeneralLedgerInfo;

import java.util.List;
import java.util.Map;

public interface ReimburseGeneralLedgerInfoDao {

	/**
	 * 根据代办fid和flow_type查询配置表（数据库物理存储）
	 * @param paramMap
	 * @return List<ReimburseGeneralLedgerInfo>
	 */
	public List<ReimburseGeneralLedgerInfo> queryReimburseGeneralLedgerInfoListByFid(Map<String, Object> paramMap);

	/**
	 * 根据fin_type查询配置表
	 * @param finType
	 * @return List<ReimburseGeneralLedgerInfo>
	 */
	public List<ReimburseGeneralLedgerInfo> queryReimburseGeneralLedgerInfoListByFinType(String finType);

}
