/*
 * Fronts the general-ledger rows and the ERP push. Queries go to ReimburseGeneralLedgerInfoDao and
 * pushes go to ErpGeneralLedgerClient, both injected by Spring. getReimburseGeneralLedgerInfoList
 * builds its parameter map itself and calls the same DAO query as
 * queryReimburseGeneralLedgerInfoListByFid, so both list methods share one filter set. No method
 * adds checks of its own.
 */
package com.lorvavik.reimburse.service.core;

import com.lorvavik.reimburse.bean.ReimburseGeneralLedgerInfo;
import com.lorvavik.reimburse.dao.ReimburseGeneralLedgerInfoDao;
import com.lorvavik.reimburse.service.ReimburseGeneralLedgerInfoService;
import com.yudean.erp.ErpGeneralLedgerClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 总账信息：查询总账行，推送 ERP 总账
 */
@Service
public class ReimburseGeneralLedgerInfoServiceImpl implements ReimburseGeneralLedgerInfoService {
	@Autowired
	private ReimburseGeneralLedgerInfoDao reimburseGeneralLedgerInfoDao;
	@Autowired
	private ErpGeneralLedgerClient erpGeneralLedgerClient;

	@Override
	public List<ReimburseGeneralLedgerInfo> queryReimburseGeneralLedgerInfoListByFid(Map<String, Object> paramMap) {
		return reimburseGeneralLedgerInfoDao.queryReimburseGeneralLedgerInfoListByFid(paramMap);
	}

	/**
	 * 推送预算信息给erp总账：erpForm 表头，erpDetail 明细，返回 ERP 的应答
	 */
	@Override
	public String putGeneralLedgerInfo(String erpForm, String erpDetail) throws Exception {
		// The ERP reply string is returned untouched; any error from the client propagates through
		// throws Exception.
		return erpGeneralLedgerClient.putGeneralLedger(erpForm, erpDetail);
	}

	/**
	 * 按 fid 与报销人查询总账信息列表
	 */
	@Override
	public List<ReimburseGeneralLedgerInfo> getReimburseGeneralLedgerInfoList(String fid, String reimbursementMan) throws Exception {
		// The keys must match the names the DAO query reads. A null fid or reimbursementMan is
		// stored as null.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("fid", fid);
		paramMap.put("reimbursementMan", reimbursementMan);
		return reimburseGeneralLedgerInfoDao.queryReimburseGeneralLedgerInfoListByFid(paramMap);
	}
}
