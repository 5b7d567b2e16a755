/*
 * Data access for budget application forms: a paged list query, one record with its detail rows by
 * id, and two updates by id that set the current handler or the flow status.
 */
package com.lorvavik.finance.dao;

import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.lorvavik.finance.vo.FinanceManagementApplyVo;
import com.yudean.itc.dto.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface FinanceManagementApplyDao {
	FinanceManagementApplyDtlVo queryFinanceManagementApplyById(String id);

	/**
	 * params.siteid为空时不按站点过滤
	 */
	List<FinanceManagementApplyVo> queryFinanceManagementApplyList(Page<FinanceManagementApplyVo> page);

	/**
	 * 参数键：id、currHandlerUser、currHandUserName
	 */
	int updateCurrHandUserById(Map<String, String> params);

	int updateStatusById(@Param("id") String id, @Param("status") String status);
}
