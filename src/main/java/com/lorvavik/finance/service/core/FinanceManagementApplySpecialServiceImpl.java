/*
 * Changes a budget application's workflow state through FinanceManagementApplyDao. Two methods
 * write a status by id, one with a caller-chosen value and one with the fixed value "approving";
 * the third records the current handler from the given user scope.
 */
package com.lorvavik.finance.service.core;

import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.FinanceManagementApplySpecialService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("FinanceManagementApplySpecialServiceImpl")
public class FinanceManagementApplySpecialServiceImpl implements FinanceManagementApplySpecialService {
	@Autowired
	private FinanceManagementApplyDao financeManagementApplyDao;

	@Override
	public void updateFinanceManageApplyFlowStatus(String id, String status) {
		financeManagementApplyDao.updateStatusById(id, status);
	}

	@Override
	public void updateFinanceManagementApplyApproving(String id) {
		financeManagementApplyDao.updateStatusById(id, "approving");
	}

	@Override
	public void updateFinApplyCurrHandlerUser(String id, UserInfoScope userInfoScope, String mode) {
		// The keys must match the DAO's map keys exactly, or the update receives nulls.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("currHandlerUser", userInfoScope.getUserId());
		// Without a secure user on the scope, the name is written as null while the user id is
		// still stored.
		params.put("currHandUserName", userInfoScope.getSecureUser() == null ? null : userInfoScope.getSecureUser().getName());
		financeManagementApplyDao.updateCurrHandUserById(params);
	}
}
