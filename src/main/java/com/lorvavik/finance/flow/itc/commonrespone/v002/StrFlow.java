/*
 * Three hooks for one task keep process variables in step with a finance record. init and
 * onComplete read the "mainDtlList" process variable and use only its first detail for the record
 * id and beneficiary. They classify the record's cost rows as moneyType "only" or "many", and they
 * update the record status to "finance_flow_str" only after writing the variables. onShowAudit
 * takes a task id instead and loads every detail from the service before rewriting the amount,
 * beneficiary and group flags. The leader group's site prefix comes from the current user's scope
 * in every hook.
 */
package com.lorvavik.finance.flow.itc.commonrespone.v002;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.task.TaskHandlerBase;
import com.yudean.workflow.task.TaskInfo;

import java.util.List;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class StrFlow extends TaskHandlerBase {


    @Autowired
    private ItcMvcService itcMvcService;
    @Autowired
    WorkflowService wfs;
    @Autowired
    IAuthorizationManager im;
    @Autowired
    @Qualifier("FinanceMainDetailServiceImpl")
    FinanceMainDetailService financeMainDetailService;

    @Autowired
    private FinanceMainService financeMainService;

    /**
     * Requires the "mainDtlList" process variable to hold at least one detail. An empty list makes
     * get(0) throw before any variable or status is written.
     */
    public void init(TaskInfo taskInfo) {
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        String siteid = userInfoScope.getSiteId();
        String pid = taskInfo.getProcessInstanceId();
        List<FinanceMainDetail> mainDtlList = (List<FinanceMainDetail>) wfs.getVariable(pid, "mainDtlList");
        FinanceMainDetail fmd = mainDtlList.get(0);
        //更新状态为STR流程
        String fid = fmd.getFid();
        Map<String, Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");
        boolean checkIsLeader = false;
        // The group name is the site id plus "_INV_LEADER"; a user counts only when both id and
        // name equal the beneficiary's.
        List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid + "_INV_LEADER", null, true, true);
        for (SecureUser su : suList) {
            if (su.getId().equals(fmd.getBeneficiaryid()) && su.getName().equals(fmd.getBeneficiary())) {
                checkIsLeader = true;
            }
        }

        List<FinanceMainDetailCostVo> listByFid = financeMainDetailService.queryFinanceMainDetailCostListByFid(fid);
        // moneyType starts as "only" and becomes "many" at the first cost row with any of the nine
        // listed fields non-zero, and the break stops the scan there. For example, rows that are
        // all zero give "only", while one row with fuelcost 30 gives "many". An empty cost list
        // stays "only".
        String moneyType = "only";
        for(FinanceMainDetailCostVo trainCost:listByFid){
            if(trainCost.getTicketcost()!=0||
                    trainCost.getStaycost()!=0||
                    trainCost.getCitytrafficcost()!=0||
                    trainCost.getFuelcost()!=0||
                    trainCost.getLongbuscost()!=0||
                    trainCost.getBridgecost()!=0||
                    trainCost.getHuochecost()!=0||
                    trainCost.getIncidentalcost()!=0||
                    trainCost.getOthertrafficcost()!=0){
                moneyType = "many";
                break;
            }
        }

        boolean checkIsFGCWFZJL = false;
        // Checked only against the first detail's beneficiary, by exact user id.
        List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
        for (SecureUser su : FGCWFZJLList) {
            if (su.getId().equals(fmd.getBeneficiaryid())) {
                checkIsFGCWFZJL = true;
            }
        }

        // All six variables are set before the status update, so a failure while writing them
        // leaves the record's status unchanged.
        wfs.setVariable(pid, "moneyType", moneyType);
        wfs.setVariable(pid, "amount", fm.getTotal_amount());
        wfs.setVariable(pid, "userId", fmd.getBeneficiaryid());
        wfs.setVariable(pid, "isLeader", checkIsLeader);
        wfs.setVariable(pid, "beneficiaryid", fmd.getBeneficiaryid());
        wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
        financeMainService.updateFinanceMainStatusByFid("finance_flow_str", fid);
    }

    /**
     * Recomputes moneyType, amount, userId and beneficiaryid from the same first detail, so cost
     * rows changed since init are reflected. isLeader and isFGCWFZJL are not rewritten here and
     * keep whatever init stored.
     */
    public void onComplete(TaskInfo taskInfo) {
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        String siteid = userInfoScope.getSiteId();
        String pid = taskInfo.getProcessInstanceId();
        List<FinanceMainDetail> mainDtlList = (List<FinanceMainDetail>) wfs.getVariable(pid, "mainDtlList");
        FinanceMainDetail fmd = mainDtlList.get(0);

        //更新状态为STR流程
        String fid = fmd.getFid();
        Map<String, Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");
        List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid + "_INV_LEADER", null, true, true);
        for (SecureUser su : suList) {
            if (su.getId().equals(fmd.getBeneficiaryid()) && su.getName().equals(fmd.getBeneficiary())) {
            }
        }

        List<FinanceMainDetailCostVo> listByFid = financeMainDetailService.queryFinanceMainDetailCostListByFid(fid);
        // Same rule as in init: "many" as soon as one row has a non-zero cost field, otherwise
        // "only".
        String moneyType = "only";
        for(FinanceMainDetailCostVo trainCost:listByFid){
            if(trainCost.getTicketcost()!=0||
                    trainCost.getStaycost()!=0||
                    trainCost.getCitytrafficcost()!=0||
                    trainCost.getFuelcost()!=0||
                    trainCost.getLongbuscost()!=0||
                    trainCost.getBridgecost()!=0||
                    trainCost.getHuochecost()!=0||
                    trainCost.getIncidentalcost()!=0||
                    trainCost.getOthertrafficcost()!=0){
                moneyType = "many";
                break;
            }
        }
        wfs.setVariable(pid, "moneyType", moneyType);
        wfs.setVariable(pid, "amount", fm.getTotal_amount());
        wfs.setVariable(pid, "userId", fmd.getBeneficiaryid());
        wfs.setVariable(pid, "beneficiaryid", fmd.getBeneficiaryid());
        financeMainService.updateFinanceMainStatusByFid("finance_flow_str", fid);
    }

    /**
     * The task is looked up by id to reach its process instance. mainDtlList supplies only the
     * record id. The beneficiaries then come from the details stored for that record, so every
     * detail is checked, not just the first.
     */
    public void onShowAudit(String taskId) {
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        String siteid = userInfoScope.getSiteId();
        Task taskInfo = wfs.getTaskByTaskId(taskId);
        String pid = taskInfo.getProcessInstanceId();
        List<FinanceMainDetail> mainDtlList = (List<FinanceMainDetail>) wfs.getVariable(pid, "mainDtlList");
        FinanceMainDetail fmd = mainDtlList.get(0);
        String fid = fmd.getFid();
        Map<String, Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");
        List<FinanceMainDetail> realFMDlList = financeMainDetailService.queryFinanceMainDetailByFid(fid);
        boolean checkIsLeader = false;

        boolean checkIsFGCWFZJL = false;
        // As in init, the flags only move from false to true. userId and beneficiaryid, rewritten
        // on each pass, end as the last detail's id, and nothing is written when the record has no
        // details.
        for (FinanceMainDetail fmd2 : realFMDlList) {
            List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid + "_INV_LEADER", null, true, true);
            for (SecureUser su : suList) {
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

            wfs.setVariable(pid, "amount", fm.getTotal_amount());
            wfs.setVariable(pid, "userId", fmd2.getBeneficiaryid());
            wfs.setVariable(pid, "isLeader", checkIsLeader);
            wfs.setVariable(pid, "beneficiaryid", fmd2.getBeneficiaryid());
            wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
        }
    }

}
