/*
 * On task start, takes the record id from the "fid" process variable, not "businessId", and sets
 * that finance record's status to "zhbm_audit".
 */
package com.lorvavik.finance.flow.itc.commonrespone.v002;

import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import org.springframework.beans.factory.annotation.Autowired;

public class ZhbmAudit extends TaskHandlerBase {
    @Autowired
    private WorkflowService workflowService;
    @Autowired
    private FinanceMainService financeMainService;
    public void init(TaskInfo taskInfo) {
        // If the process never set "fid", the status update receives a null id.
        String fid =  (String)workflowService.getVariable(taskInfo.getProcessInstanceId(), "fid");
        financeMainService.updateFinanceMainStatusByFid("zhbm_audit", fid);
    }
}
