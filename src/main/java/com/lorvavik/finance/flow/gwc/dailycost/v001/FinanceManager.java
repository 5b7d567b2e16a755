/*
 * Finance manager step of the daily cost flow. Task creation stores finance_manager_approve as the
 * status of the record named by the process's fid variable. When the audit view opens with
 * non-empty businessData JSON, the form's meal money norm goes into the needShenPi process
 * variable and is also written back onto the stored record.
 */
package com.lorvavik.finance.flow.gwc.dailycost.v001;

import com.alibaba.fastjson.JSON;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import org.activiti.engine.task.Task;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class FinanceManager extends TaskHandlerBase{
	
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
	@Autowired
	private FinanceMainDao financeMainDao;
	@Autowired
	FinanceManagementApplyService financeManagementApplyService;
	@Autowired
	private FinanceMainService financeMainService;
	private static Logger logger = Logger.getLogger(FinanceManager.class);
	
	
	public void init(TaskInfo taskInfo) {
		String fid = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "fid");
		//保存流程节点
		financeMainService.updateFinanceMainStatusByFid("finance_manager_approve", fid);
		
	}
	public void onShowAudit(String taskId){
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		try {
			String fmaString = userInfoScope.getParam("businessData");
			FinanceMain fm = null;
			// If the form data is absent or empty, neither the variable nor the record changes.
			if (fmaString!=null&&!fmaString.equals("")) {
				fm = JSON.parseObject(fmaString,FinanceMain.class);
				int val = fm.getMealMoneyNorm();
				// A norm of 0 is replaced by 2, so needShenPi and the record both get 2 when the
				// form gives 0. Any other value, for example 1, passes through unchanged.
				if(val==0){
					val=2;
				}
				Task taskInfo = wfs.getTaskByTaskId(taskId);
				String pid = taskInfo.getProcessInstanceId();
				wfs.setVariable(pid, "needShenPi",val);
				String fid = (String) wfs.getVariable(pid, "fid");
				// The record is reloaded by fid rather than taken from the form, so only its meal
				// money norm changes before the update.
				FinanceMain financeMain = financeMainDao.queryFinanceMainByFid(fid);
				financeMain.setMealMoneyNorm(val);
				financeMainDao.updateFinanceMainByFid(financeMain);
				logger.info("-------------进入是否‘经理审批’,开始处理业务逻辑-----------------" + wfs.getVariable(pid, "needShenPi"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
