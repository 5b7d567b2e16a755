/*
 * MyBatis mapper for reimbursement headers and their two links: the process binding through
 * FinanceFlowMatch and the attachment matches stored by fid. The int results are the affected row
 * counts.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.FinanceFlowMatch;
import com.lorvavik.finance.bean.FinanceMain;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 报销单主表，及其流程、附件关联
 */
public interface FinanceMainDao {
	int insertFinanceMain(FinanceMain financeMain);

	FinanceMain queryFinanceMainByFid(String fid);

	int updateFinanceMainByFid(FinanceMain financeMain);

	int updateFinanceMainStatusByFid(@Param("status") String status, @Param("fid") String fid);

	/**
	 * 更新statusName与status
	 */
	int updateFinanceMainStatusNameByFid(FinanceMain financeMain);

	int insertFinanceFlowMatch(FinanceFlowMatch financeFlowMatch);

	FinanceFlowMatch queryFinanceFlowMatchByFid(String fid);

	/**
	 * All attachment ids of one form are written in one call as the array named attachIds.
	 */
	int insertFinanceAttachMatch(@Param("fid") String fid, @Param("attachIds") String[] attachIds);

	/**
	 * Removes every attachment match of the form; calling it before insertFinanceAttachMatch
	 * replaces the set.
	 */
	int deleteFinanceAttachMatchByFid(String fid);

	/**
	 * Returns raw column maps, not beans.
	 */
	List<Map<String, Object>> queryFinanceAttachMatchByFid(String fid);
}
