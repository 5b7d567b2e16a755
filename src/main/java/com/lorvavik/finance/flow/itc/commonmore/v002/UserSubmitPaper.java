/*
 * Workflow task handler whose init marks a finance record as waiting for the user to submit paper.
 * It then walks the record's detail rows, checks each beneficiary against two authorization
 * groups, and writes the amount, the beneficiary and two flags into the process instance as
 * variables. The record id comes from the process variable businessId.
 */
package com.lorvavik.finance.flow.itc.commonmore.v002;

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

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class UserSubmitPaper extends TaskHandlerBase {
	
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
    
    private Logger logger = Logger.getLogger(UserSubmitPaper.class);
    
	public void init(TaskInfo taskInfo){
		// The cast needs the businessId variable to hold a String record id.
		String fid = (String) wfs.getVariable(taskInfo.getProcessInstanceId(), "businessId");
		financeMainService.updateFinanceMainStatusByFid("wait_user_submit_paper", fid);
		String pid = taskInfo.getProcessInstanceId();//流程id
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();//获取登录用户信息
        // The site comes from the logged-in user, not from the record, so the leader group checked
        // below is the current user's site group.
        String siteid = userInfoScope.getSiteId();
        
        Map<String,Object> map = financeMainService.queryFinanceMainByFid(fid);
        FinanceMain fm = (FinanceMain) map.get("financeMain");//主表信息
        // Each row is one actual claimant on the record.
        List<FinanceMainDetail> realFMDlList = financeMainDetailService.queryFinanceMainDetailByFid(fid);//实际报销人信息列表
        
        //是否含经营副总经理节点
        boolean checkIsLeader = false;
			boolean checkIsFGCWFZJL = false;
        	for (FinanceMainDetail fmd2 : realFMDlList){
           		//是否含经营副总经理节点
				List<SecureUser> suList = im.retriveUsersWithSpecificGroup(siteid+"_INV_LEADER", null, true, true);
           		for(SecureUser su : suList){
           			// A leader match needs both id and name to be equal, while the
           			// ITC_FIN_FGCWFZJL check below compares the id only.
           			if(su.getId().equals(fmd2.getBeneficiaryid()) && su.getName().equals(fmd2.getBeneficiary())){
           				checkIsLeader = true;
           			}
           		}
           		//是否含分管财务副总经理节点
           		List<SecureUser> FGCWFZJLList = im.retriveUsersWithSpecificGroup("ITC_FIN_FGCWFZJL", null, true, true);
           		for(SecureUser su : FGCWFZJLList){
           			if(su.getId().equals(fmd2.getBeneficiaryid()) ){
           				checkIsFGCWFZJL = true;
           			}
           		}
        	// These variables are overwritten on each pass. After the loop, userId and
        	// beneficiaryid hold the last row's beneficiary, while the flags reflect any row. An
        	// empty detail list sets no variables at all.
        	wfs.setVariable(pid, "amount", fm.getTotal_amount());
     		wfs.setVariable(pid, "userId", fmd2.getBeneficiaryid());
     		wfs.setVariable(pid, "isLeader", checkIsLeader);
     		wfs.setVariable(pid, "beneficiaryid", fmd2.getBeneficiaryid());
     		wfs.setVariable(pid, "isFGCWFZJL", checkIsFGCWFZJL);
        }
	}
}
