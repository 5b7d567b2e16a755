/*
 * Workflow task handler for the apply step of the travel-cost flow. init marks the finance record
 * named by the "fid" process variable with status fmp_apply. onShowAudit takes the next branch and
 * two comma-separated user-id lists from the submitted request, tidies the lists, and stores them
 * with the caller's user id as variables on the task's process instance.
 */
package com.lorvavik.finance.flow.gwc.travelcost.v001;

import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import org.activiti.engine.task.Task;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class Apply extends TaskHandlerBase{
	
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
	@Autowired
	private FinanceMainService financeMainService;
	private static Logger logger = Logger.getLogger(Apply.class);
	
	/**
	 * The status string is written against whatever record id the "fid" variable holds on this
	 * task's process instance.
	 */
	public void init(TaskInfo taskInfo){
		String fid = (String)wfs.getVariable(taskInfo.getProcessInstanceId(), "fid");
		financeMainService.updateFinanceMainStatusByFid("fmp_apply", fid);
	}
	
	@Override
	public void onShowAudit(String taskId) {
		logger.info("-------------进入差旅报销业务流程-----------------");
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		try {
			String nextBranch = userInfoScope.getParam("businessData[nextBranch]");
			String zrbmzjlUserIds = userInfoScope.getParam("businessData[dutyManager]");//直接获取主责部门主管
			// replace collapses each doubled comma, and the check below drops one leading comma;
			// e.g. ",u1,,u2" becomes ",u1,u2" and then "u1,u2". A missing parameter makes this
			// throw, and the catch rethrows it as a RuntimeException.
			zrbmzjlUserIds=zrbmzjlUserIds.replace(",,", ",");//截取多按的一个，
			if(zrbmzjlUserIds.indexOf(",")==0){//截取界面根据部门带的,号
				zrbmzjlUserIds = zrbmzjlUserIds.substring(1);
			}
			String zgldUserIds = userInfoScope.getParam("businessData[supervisor]");//直接获取主管领导
			zgldUserIds=zgldUserIds.replace(",,", ",");
			if(zgldUserIds.indexOf(",")==0){
				zgldUserIds = zgldUserIds.substring(1);
			}
			// The variables are set against the process instance id, not the task id.
			Task taskInfo = wfs.getTaskByTaskId(taskId);//当前运行的任务实例
			String pid = taskInfo.getProcessInstanceId();
			wfs.setVariable(pid, "zrbmzjlUserIds", zrbmzjlUserIds);
			wfs.setVariable(pid, "zgldUserIds", zgldUserIds);
			wfs.setVariable(pid, "nextBranch", nextBranch);
			wfs.setVariable(pid, "uId", userInfoScope.getUserId());
			logger.info("----uId-------"+userInfoScope.getUserId());
			logger.info("----orgId-------"+userInfoScope.getOrgId());
			logger.debug("----zrbmzjlUserIds-------"+zrbmzjlUserIds);
			logger.debug("----zgldUserIds-------"+zgldUserIds);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
