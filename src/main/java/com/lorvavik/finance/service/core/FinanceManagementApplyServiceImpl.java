/*
 * Queries budget applications. The list method limits results to the logged-in user's site by
 * putting siteid into the page parameters before calling the DAO, then stores the rows in that
 * same page and returns it; the by-id lookup delegates directly.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.lorvavik.finance.vo.FinanceManagementApplyVo;
import com.yudean.itc.dto.Page;
import com.yudean.mvc.service.ItcMvcService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceManagementApplyServiceImpl implements FinanceManagementApplyService {
	@Autowired
	private FinanceManagementApplyDao financeManagementApplyDao;
	@Autowired
	private ItcMvcService itcMvcService;

	@Override
	public Page<FinanceManagementApplyVo> queryFinanceManagementApplyLsit(Page<FinanceManagementApplyVo> page) {
		// Overwrites any siteid the caller set; a null site id leaves the list unfiltered, per the
		// DAO contract.
		page.setParameter("siteid", itcMvcService.getUserInfoScopeDatas().getSiteId());
		page.setResults(financeManagementApplyDao.queryFinanceManagementApplyList(page));
		return page;
	}

	@Override
	public FinanceManagementApplyDtlVo queryFinanceManagementApplyById(String id) {
		return financeManagementApplyDao.queryFinanceManagementApplyById(id);
	}
}
