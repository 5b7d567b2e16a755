/*
 * Maintains links between a form's fid and uploaded attachment ids through FinanceMainDao. An
 * update deletes all existing links before inserting, so the stored set matches the latest
 * uploadIds.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceAttachMatchService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceAttachMatchServiceImpl implements FinanceAttachMatchService {
	@Autowired
	FinanceMainDao financeMainDao;

	@Override
	public void insertFinanceAttachMatch(String fid, String uploadIds) {
		// StringUtils.split treats adjacent commas as one separator and returns null for null
		// input, so "a,,b" yields two ids while null or "" yields none and no insert is made.
		String[] attachIds = StringUtils.split(uploadIds, ",");
		if (ArrayUtils.isNotEmpty(attachIds)) {
			financeMainDao.insertFinanceAttachMatch(fid, attachIds);
		}
	}

	@Override
	public void updateFinanceAttachMatch(String fid, String uploadIds) {
		// Because the delete runs first, a blank uploadIds clears every link for the fid.
		financeMainDao.deleteFinanceAttachMatchByFid(fid);
		insertFinanceAttachMatch(fid, uploadIds);
	}

	@Override
	public List<Map<String, Object>> queryFinanceAttachMatchByFid(String fid) {
		return financeMainDao.queryFinanceAttachMatchByFid(fid);
	}
}
