/*
 * Passes the fid-to-workflow binding straight through to FinanceMainDao: one call stores a
 * FinanceFlowMatch, the other reads it back by fid. Nothing is validated or transformed here, so
 * nulls and duplicates behave as the DAO mapping decides.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.bean.FinanceFlowMatch;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceFlowMatchService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceFlowMatchServiceImpl implements FinanceFlowMatchService {
	@Autowired
	FinanceMainDao financeMainDao;

	@Override
	public void insertFinanceFlowMatch(FinanceFlowMatch financeFlowMatch) {
		financeMainDao.insertFinanceFlowMatch(financeFlowMatch);
	}

	@Override
	public FinanceFlowMatch queryFinanceFlowMatchByFid(String fid) {
		return financeMainDao.queryFinanceFlowMatchByFid(fid);
	}
}
