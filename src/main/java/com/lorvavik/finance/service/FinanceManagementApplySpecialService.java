/*
 * Updates a budget application during its workflow: sets any flow status, sets the fixed approving
 * status, or records who currently handles it.
 */
package com.lorvavik.finance.service;

import com.yudean.mvc.bean.userinfo.UserInfoScope;

/**
 * 申请单流程中的状态与当前处理人
 */
public interface FinanceManagementApplySpecialService {
	void updateFinanceManageApplyFlowStatus(String id, String status);

	/**
	 * 流程状态置为审批中（approving）
	 */
	void updateFinanceManagementApplyApproving(String id);

	/**
	 * mode "normal"：当前处理人记为userInfoScope的用户
	 */
	void updateFinApplyCurrHandlerUser(String id, UserInfoScope userInfoScope, String mode);
}
