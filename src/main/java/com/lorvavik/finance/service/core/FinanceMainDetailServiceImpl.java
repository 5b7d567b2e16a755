/*
 * Handles the detail lines of a reimbursement form through FinanceMainDetailDao. Insert parses the
 * request's detailData JSON array into cost rows, gives each a fresh UUID and the parent fid,
 * writes them one at a time, then re-reads all lines for that fid. Moving lines to history is a
 * single DAO call by fid. The paged query puts fid into the caller's Page and stores the rows back
 * into it; the unpaged variant runs the same DAO query with a new Page that carries only fid.
 */
package com.lorvavik.finance.service.core;

import com.alibaba.fastjson.JSON;
import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.dao.FinanceMainDetailDao;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.Page;
import com.yudean.itc.util.UUIDGenerator;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("FinanceMainDetailServiceImpl")
public class FinanceMainDetailServiceImpl implements FinanceMainDetailService {
	@Autowired
	FinanceMainDetailDao financeMainDetailDao;

	@Override
	public List<FinanceMainDetail> insertFinanceMainDetail(FinanceMain financeMain, FinInsertParams insertParams) {
		String detailData = insertParams.getDetailData();
		// Null or blank detailData inserts nothing; the method still returns the lines already
		// stored for the fid.
		if (StringUtils.isNotBlank(detailData)) {
			for (FinanceMainDetailCostVo detail : JSON.parseArray(detailData, FinanceMainDetailCostVo.class)) {
				// Any id sent by the client is overwritten with a new UUID, so each call inserts
				// fresh rows rather than updating existing ones.
				detail.setId(UUIDGenerator.getUUID());
				detail.setFid(financeMain.getFid());
				financeMainDetailDao.insertFinanceMainDetail(detail);
			}
		}
		return queryFinanceMainDetailByFid(financeMain.getFid());
	}

	@Override
	public void historyFinanceMainDetail(FinanceMain financeMain) {
		financeMainDetailDao.historyFinanceMainDetail(financeMain.getFid());
	}

	@Override
	public List<FinanceMainDetail> queryFinanceMainDetailByFid(String fid) {
		return financeMainDetailDao.queryFinanceMainDetailByFid(fid);
	}

	@Override
	public void queryFinanceMainDetailList(Page<FinanceMainDetailCostVo> page, UserInfoScope userInfoScope, String fid) {
		page.setParameter("fid", fid);
		page.setResults(financeMainDetailDao.queryFinanceMainDetailList(page));
	}

	@Override
	public List<FinanceMainDetailCostVo> queryFinanceMainDetailCostListByFid(String fid) {
		Page<FinanceMainDetailCostVo> page = new Page<FinanceMainDetailCostVo>();
		page.setParameter("fid", fid);
		return financeMainDetailDao.queryFinanceMainDetailList(page);
	}
}
