/*
 * Creates and updates the main record of a reimbursement form. Insert builds the record from the
 * formData JSON, then overwrites workflow name, type, draft status and the creator's site,
 * department, id, name and time from the logged-in user, so the form cannot set those. Update
 * loads the stored record and merges formData over it, keeping any field the form omits. Status
 * and step-name updates go straight to FinanceMainDao.
 */
package com.lorvavik.finance.service.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.util.FinStatusEnum;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FinanceMainServiceImpl implements FinanceMainService {
	@Autowired
	FinanceMainDao financeMainDao;
	@Autowired
	private ItcMvcService itcMvcService;

	@Override
	public Map<String, Object> insertFinanceMain(FinInsertParams insertParams) {
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		// formData must be JSON object text; fastjson returns null for null input, and the next
		// setter would then fail.
		FinanceMain financeMain = JSON.parseObject(insertParams.getFormData(), FinanceMain.class);
		financeMain.setFinance_flowid(insertParams.getFinNameEn());
		financeMain.setFinance_typeid(insertParams.getFinTypeEn());
		financeMain.setStatus(FinStatusEnum.FIN_DRAFT.toString());
		financeMain.setSiteid(userInfoScope.getSiteId());
		financeMain.setDeptid(userInfoScope.getOrgId());
		financeMain.setCreateid(userInfoScope.getUserId());
		financeMain.setCreatorname(userInfoScope.getSecureUser().getName());
		financeMain.setCreatedate(new Date());
		// The display name fname is copied from the form's description.
		financeMain.setFname(financeMain.getDescription());
		//fid由序列生成
		financeMainDao.insertFinanceMain(financeMain);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("financeMain", financeMain);
		return map;
	}

	@Override
	public Map<String, Object> queryFinanceMainByFid(String fid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("financeMain", financeMainDao.queryFinanceMainByFid(fid));
		return map;
	}

	@Override
	public void updateFinanceMainByFid(FinInsertParams insertParams, String fid) {
		// A record must already exist for fid, because the merge below needs a non-null target.
		FinanceMain financeMain = financeMainDao.queryFinanceMainByFid(fid);
		//表单数据覆盖原值
		new DefaultJSONParser(insertParams.getFormData()).parseObject(financeMain);
		// fid is set again after the merge so a fid inside formData cannot redirect the update;
		// flow and type ids likewise come from the request parameters, not the form.
		financeMain.setFid(fid);
		financeMain.setFinance_flowid(insertParams.getFinNameEn());
		financeMain.setFinance_typeid(insertParams.getFinTypeEn());
		financeMainDao.updateFinanceMainByFid(financeMain);
	}

	@Override
	public void updateFinanceMainStatusByFid(String status, String fid) {
		financeMainDao.updateFinanceMainStatusByFid(status, fid);
	}

	@Override
	public void updateFinanceMainStatusNameByFid(String taskName, FinanceMain financeMain) {
		// The passed record is modified in place before the DAO call, so the caller also sees the
		// new statusName.
		financeMain.setStatusName(taskName);
		financeMainDao.updateFinanceMainStatusNameByFid(financeMain);
	}
}
