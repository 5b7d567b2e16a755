/*
 * Workflow task handler for the finance-manager step of the travel-cost flow. init sets status
 * finance_manager_approve on the record named by the "fid" process variable. onShowAudit reads the
 * meal-money norm from the submitted businessData JSON and defaults it. It then publishes the norm
 * as the process variable needShenPi and saves it back onto the stored record.
 */
package com.lorvavik.finance.flow.gwc.travelcost.v001;

import com.alibaba.fastjson.JSON;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinanceMainDao;
import com.lorvavik.finance.service.FinanceMainService;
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
	private FinanceMainService financeMainService;
	@Autowired
	private FinanceMainDao financeMainDao;
	
	private static Logger logger = Logger.getLogger(FinanceManager.class);
	
	public void init(TaskInfo taskInfo){
		String fid = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "fid");
		financeMainService.updateFinanceMainStatusByFid("finance_manager_approve", fid);
	}
	
	@Override
	public void onShowAudit(String taskId) {
		UserInfoScope userInfoScope = itcMvcService
				.getUserInfoScopeDatas();
		try {
			String fmaString = userInfoScope.getParam("businessData");
			FinanceMain project = null;
			// A null or empty businessData skips all the work, so neither the variable nor the
			// record changes.
			if (fmaString != null && !fmaString.equals("")) {
				project = JSON.parseObject(fmaString, FinanceMain.class);
				int mealMoneyNorm = project.getMealMoneyNorm();
				// Zero counts as unset: a norm of 0 becomes 2, while 1 or 3 pass through
				// unchanged.
				if(mealMoneyNorm==0){
					mealMoneyNorm = 2;//默认值为2
				}
				Task taskInfo = wfs.getTaskByTaskId(taskId);//当前运行的任务实例
				String pid = taskInfo.getProcessInstanceId();
				wfs.setVariable(pid, "needShenPi", mealMoneyNorm);
				String fid = (String) wfs.getVariable(pid, "fid");
				// The record is reloaded from the database and only its meal-money norm changes,
				// so other fields of the parsed form object are not written here.
				FinanceMain financeMain = financeMainDao.queryFinanceMainByFid(fid);
				financeMain.setMealMoneyNorm(mealMoneyNorm);
				financeMainDao.updateFinanceMainByFid(financeMain);
				logger.info("-------------进入是否‘经理审批’,开始处理业务逻辑-----------------"+wfs.getVariable(pid, "needShenPi"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}
}
