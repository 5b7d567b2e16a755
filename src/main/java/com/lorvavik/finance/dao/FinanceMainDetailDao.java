/*
 * MyBatis mapper for reimbursement detail rows, each tied to a form by fid. Inserts and the paged
 * list use FinanceMainDetailCostVo, while the by-fid lookup returns FinanceMainDetail.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.Page;

import java.util.List;

/**
 * 报销明细，历史明细delFlag为Y
 */
public interface FinanceMainDetailDao {
	int insertFinanceMainDetail(FinanceMainDetailCostVo detail);

	/**
	 * Acts on all detail rows of one form by fid.
	 */
	int historyFinanceMainDetail(String fid);

	List<FinanceMainDetail> queryFinanceMainDetailByFid(String fid);

	/**
	 * page参数fid
	 */
	List<FinanceMainDetailCostVo> queryFinanceMainDetailList(Page<FinanceMainDetailCostVo> page);
}
