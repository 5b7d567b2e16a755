/*
 * Two task hooks keep a finance record, named by the "businessId" process variable, in step with
 * the process. init sets the record's status to "finance_flow_str". It then stores isFGCWFZJL as
 * true if any detail's beneficiary id is in the "ITC_FIN_FGCWFZJL" group. onComplete only moves
 * the status on to "wait_user_confirm".
 */
package com.lorvavik.finance.flow.itc.commonrespmore.v002;

import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class StrFlow extends TaskHandlerBase {

    @Autowired
    WorkflowService wfs;
    @Autowired
    IAuthorizationManager im;
    @Autowired
    private FinanceMainService financeMainService;
    @Autowired
    @Qualifier("FinanceMainDetailServiceImpl")
    private FinanceMainDetailService financeMainDetailService;
    @Autowired
    private ItcMvcService itcMvcService;

    public void init(TaskInfo taskInfo) {
        String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
        financeMainService.updateFinanceMainStatusByFid("finance_flow_str", fid);
        String pid = taskInfo.getProcessInstanceId();
        List<FinanceMainDetail> fmdList = financeMainDetailService.queryFinanceMainDetailByFid(fid);

        // The flag is written once, after the loop, so an empty detail list still stores false and
        // a single matching detail is enough for true.
        boolean checkIsFGCWFZJL = false;
        for (FinanceMainDetail fmd : fmdList) {
            List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
            for (SecureUser su : FGCWFZJLList) {
                // Exact match on the user id.
                if (su.getId().equals(fmd.getBeneficiaryid())) {
                    checkIsFGCWFZJL = true;
                }
            }
        }
        wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
    }

    public void onComplete(TaskInfo taskInfo) {
        // The record id is read again from the process instead of being kept from init, because
        // the handler holds no per-process fields.
        String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
        financeMainService.updateFinanceMainStatusByFid("wait_user_confirm", fid);
    }
}
