package com.lorvavik.reimburse.service;

import com.lorvavik.reimburse.bean.ReimburseGeneralLedgerInfo;

import java.util.List;
import java.util.Map;

/**
 * General ledger configuration service; putGeneralLedgerInfo and getReimburseGeneralLedgerInfoList
 * declare Exception, so callers must handle it.
 */
public interface ReimburseGeneralLedgerInfoService {
	/**
	 * 根据代办fid和flow_type查询配置表（数据库物理存储）
	 * @param paramMap
	 * @return List<ReimburseGeneralLedgerInfo>
	 */
	public List<ReimburseGeneralLedgerInfo> queryReimburseGeneralLedgerInfoListByFid(Map<String, Object> paramMap);
	/**
	 * 根据流程fid查询该流程所匹配的总账信息
	 * @param fid
	 * @param busiKey
	 * @return String
	 * @throws Exception
	 */
	public String putGeneralLedgerInfo(String fid, String busiKey) throws Exception;
	/**
	 * 获取该流程总账信息列表
	 * @param fid
	 * @param fin_type
	 * @return List<ReimburseGeneralLedgerInfo>
	 * @throws Exception
	 */
	public List<ReimburseGeneralLedgerInfo> getReimburseGeneralLedgerInfoList(String fid, String fin_type) throws Exception;
}
