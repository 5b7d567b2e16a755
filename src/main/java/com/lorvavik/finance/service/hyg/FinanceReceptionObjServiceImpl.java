/*
 * Delegates reception object lookups, deletes, updates and batch inserts directly to
 * FinanceReceptionObjDao, adding no logic of its own. Each int result is whatever the DAO returns,
 * with no extra checking here.
 */
package com.lorvavik.finance.service.hyg;

import com.lorvavik.finance.bean.FinanceReceptionObj;
import com.lorvavik.finance.dao.FinanceReceptionObjDao;
import com.lorvavik.finance.service.FinanceReceptionObjService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class FinanceReceptionObjServiceImpl implements
		FinanceReceptionObjService {
	
	@Autowired
	FinanceReceptionObjDao finReceptionObjDao;

	@Override
	public List<FinanceReceptionObj> getFinanceReceptionObjByFid(String fid) {
		return finReceptionObjDao.getFinanceReceptionObjByFid(fid);
	}

	@Override
	public int deleteFinanceReceptionObjById(String id) {
		return finReceptionObjDao.deleteFinanceReceptionObjById(id);
	}

	@Override
	public int deleteFinanceReceptionObjByFid(String fid) {
		return finReceptionObjDao.deleteFinanceReceptionObjByFid(fid);
	}

	@Override
	public int updateFinanceReceptionObj(FinanceReceptionObj finReceptionObj) {
		return finReceptionObjDao.updateFinanceReceptionObj(finReceptionObj);
	}

	@Override
	public int insertFinanceReceptionObjs(
			List<FinanceReceptionObj> finReceptionObjs) {
		// The whole list is passed to the DAO in a single call; how an empty list is handled
		// depends on the DAO.
		return finReceptionObjDao.insertFinanceReceptionObjs(finReceptionObjs);
	}
}
