/*
 * When the task starts, init takes the finance record id from the "businessId" process variable
 * and sets that record's status to "human_resources_manager_assistant_audit". It then loads the
 * record and its detail rows. For each detail it checks the beneficiary against the site's
 * "_INV_LEADER" group and the "ITC_FIN_FGCWFZJL" group. It writes the total amount, the
 * beneficiary and both match flags as process variables for later steps of the process.
 */
package com.lorvavik.finance.flow.itc.commonrespmore.v002;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceMainService;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class AdApprove extends TaskHandlerBase {

    @Autowired
    WorkflowService wfs;

    @Autowired
    IAuthorizationManager im;
    @Autowired
    private FinanceMainService financeMainService;
    @Autowired
    @Qualifier("FinanceMainDetailServiceImpl")
    FinanceMainDetailService financeMainDetailService;
    @Autowired
    private ItcMvcService itcMvcService;

    public void init(TaskInfo taskInfo) {
        String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
        financeMainService.updateFinanceMainStatusByFid("human_resources_manager_assistant_audit", fid);
        String pid = taskInfo.getProcessInstanceId();
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        String siteid = userInfoScope.getSiteId();
        Map<String, Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");
        List<FinanceMainDetail> realFMDlList = financeMainDetailService.queryFinanceMainDetailByFid(fid);
        // Both flags only ever change from false to true, so after the loop each one is true if
        // any detail's beneficiary matched.
        boolean checkIsLeader = false;

        boolean checkIsFGCWFZJL = false;
        for (FinanceMainDetail fmd2 : realFMDlList) {
            // The group is fetched again for every detail. Its site prefix comes from the current
            // user's scope, not from the finance record.
            List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid + "_INV_LEADER", null, true, true);
            for (SecureUser su : suList) {
                // Both id and name must equal the beneficiary's.
                if (su.getId().equals(fmd2.getBeneficiaryid()) && su.getName().equals(fmd2.getBeneficiary())) {
                    checkIsLeader = true;
                }
            }

            List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
            for (SecureUser su : FGCWFZJLList) {
                if (su.getId().equals(fmd2.getBeneficiaryid())) {
                    checkIsFGCWFZJL = true;
                }
            }

            // These writes repeat on every pass, so userId and beneficiaryid end up holding the
            // last detail's id. With details A then B, userId is B's id while isLeader is true if
            // either A or B matched. With no details, none of these variables is written.
            wfs.setVariable(pid, "amount", fm.getTotal_amount());
            wfs.setVariable(pid, "userId", fmd2.getBeneficiaryid());
            wfs.setVariable(pid, "isLeader", checkIsLeader);
            wfs.setVariable(pid, "beneficiaryid", fmd2.getBeneficiaryid());
            wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
        }
    }

}
