/*
 * Saves an expense claim with its detail rows, reception contacts and attachment links, then
 * either starts a workflow or records a draft home-page task, depending on the submit type.
 * insertFinanceInfo creates a new claim, and updateFinanceByFid rewrites an existing one. When a
 * process runs, setFinanceFlowBranchVariable writes routing variables onto it: amounts, the
 * department that bears the cost, config-list membership and the beneficiary's role flags.
 * flowIdBindBusinessId links the process id to the claim id, and createHomepageRecord registers
 * the task. Both public methods use REQUIRED propagation, so all their writes share one
 * transaction.
 */
package com.lorvavik.finance.service.hyg;

import com.lorvavik.finance.bean.FinInsertParams;
import com.lorvavik.finance.bean.FinanceFlowMatch;
import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.bean.FinanceMainDetail;
import com.lorvavik.finance.bean.FinanceReceptionObj;
import com.lorvavik.finance.service.FinanceAttachMatchService;
import com.lorvavik.finance.service.FinanceFlowMatchService;
import com.lorvavik.finance.service.FinanceMainDetailCostService;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceMainService;
import com.lorvavik.finance.service.FinanceReceptionObjService;
import com.lorvavik.finance.service.FinanceSummaryService;
import com.lorvavik.finance.service.FlowService;
import com.lorvavik.finance.util.FinStatusEnum;
import com.yudean.homepage.bean.HomepageWorkTask;
import com.yudean.homepage.bean.ProcessFucExtParam;
import com.yudean.homepage.facade.ITaskFacade;
import com.yudean.homepage.service.HomepageService;
import com.yudean.itc.dto.sec.Role;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.dto.support.Configuration;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.itc.manager.support.IConfigurationManager;
import com.yudean.itc.util.UUIDGenerator;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class FinanceSummaryServiceImpl implements FinanceSummaryService{
	private Logger logger = Logger.getLogger(FinanceSummaryServiceImpl.class);
	/**
	 * Used as the task type label in createHomepageRecord, whose parameter of the same name
	 * receives this value.
	 */
	private final String typeName = "财务报销";
	/**
	 * Ends with "?", so createHomepageRecord appends "businessId=<fid>" directly to form the
	 * detail link.
	 */
	private final String viewBasePath = "finance/financeInfoController/viewFinanceInfo.do?";
	@Autowired
	FinanceMainService financeMainService;
	@Autowired
	FinanceFlowMatchService financeFlowMatchService;
	@Autowired
	@Qualifier("FinanceMainDetailServiceImpl")
	FinanceMainDetailService financeMainDetailService;
	@Autowired
	FinanceMainDetailCostService financeMainDetailCostService;
	@Autowired
	FinanceAttachMatchService financeAttachMatchService;
	@Autowired
	@Qualifier("FinanceReceptionObjServiceImpl")
	FinanceReceptionObjService finReceptionObjService;
	@Autowired
	@Qualifier("FlowServiceImpl")
	FlowService flowService;
	@Autowired
    private ItcMvcService itcMvcService;
	@Autowired
	WorkflowService wfs;
	@Autowired 
	IAuthorizationManager im;
	@Autowired
	HomepageService homepageService;
	@Autowired
	IConfigurationManager iConfigurationManager;
	@Autowired
	IAuthorizationManager iAuthorizationManager;
	
	@Autowired
	 ITaskFacade iTaskFacade;
	public void createDraft(String flow, String typeName, String name,
			String statusName, String url, UserInfo userInfo) {
	}

	public void createProcess(String flow, String processInstId,
			String typeName, String name, String statusName,
			List<String> operUser, String url, UserInfo userInfo) {
	}


	/**
	 * Rewrites the main row, details, reception contacts and attachments for fid, then branches on
	 * the stored status. A claim that is not a draft already has a process, so only its variables
	 * are refreshed, through the pid found in the flow-match table; if no match row exists,
	 * nothing on the workflow side changes. A draft is handled like a new claim according to
	 * submitType. The returned map is empty for non-drafts, and holds fid, plus taskId and pid on
	 * submit, for drafts.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Map<String,Object> updateFinanceByFid(FinInsertParams insertParams,String fid,String flowName){
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		String receptionObj = insertParams.getReceptionObj();
		String uploadIds = insertParams.getUploadIds();
		String finNameEn = insertParams.getFinNameEn();
		String finTypeEn = insertParams.getFinTypeEn();
		String submitType = insertParams.getSubmitType();
		Map<String,Object> resultMap = new HashMap<String, Object>();
		List<FinanceMainDetail> mainDtlList = new LinkedList<FinanceMainDetail>();
		logger.info("更新主表");
		//更新主表
		logger.info("fid=="+fid);
		financeMainService.updateFinanceMainByFid(insertParams,fid);
		logger.info("更新子表");
		//更新明细表
		Map<String,Object>  map = financeMainService.queryFinanceMainByFid(fid);
		FinanceMain financeMain = (FinanceMain) map.get("financeMain");
		// The old detail rows are moved to history before the new set is inserted, and the
		// returned list later supplies the per-person count.
		financeMainDetailService.historyFinanceMainDetail(financeMain);
		mainDtlList = financeMainDetailService.insertFinanceMainDetail(financeMain, insertParams);
		//更新接待表
		if(null==receptionObj||"".equals(receptionObj)){
			finReceptionObjService.deleteFinanceReceptionObjByFid(fid);
		}else{
			List<FinanceReceptionObj> receptionObjs = insertBatchReceptionObj(receptionObj, financeMain);
			finReceptionObjService.deleteFinanceReceptionObjByFid(fid);
			finReceptionObjService.insertFinanceReceptionObjs(receptionObjs);
		}
		//更新附件表
		financeAttachMatchService.updateFinanceAttachMatch(fid, uploadIds);
		
		logger.info("##获取明细表信息"+fid);
		
		//草稿状态不启动流程，创建流程唯一标识，保存明细数据
		if(!financeMain.getStatus().equals(FinStatusEnum.FIN_DRAFT.toString())){
			FinanceFlowMatch financeFlowMatch = financeFlowMatchService.queryFinanceFlowMatchByFid(financeMain.getFid());
			
			if(financeFlowMatch!=null)
			{
				String pid = financeFlowMatch.getPid();
				setFinanceFlowBranchVariable(pid, financeMain);
		
				if(financeMain.getFinance_flowid().equals("travelcost"))
				{
					// Overwrites the value that setFinanceFlowBranchVariable just set, dividing by
					// the number of rows returned from the insert; for example, 900 over 3 rows
					// gives 300, and with no rows the divisor is 1, giving 900.
					double costOfEveryone = financeMain.getTotal_amount()/Math.max(mainDtlList.size(), 1);
					wfs.setVariable(pid, "costOfEveryone", costOfEveryone);
				}
			}
			
		}else{
			Map<String, Object> flowMap;
			// submitType must not be null. Values other than "submit" and "save" only add fid to
			// the result.
			if(submitType.equals("submit")){
				flowMap = flowService.startWorkflow(financeMain,mainDtlList, finNameEn, finTypeEn, userInfoScope);
				
				String pid = (String)flowMap.get("pid");
				
				//设置相关流程变量
				setFinanceFlowBranchVariable(pid,financeMain);
				// 流程与财务报销表绑定
				flowIdBindBusinessId(pid, financeMain.getFid());
				// 添加首页待办记录
				createHomepageRecord(financeMain, pid, typeName, viewBasePath, userInfoScope);
				resultMap.put("taskId", flowMap.get("taskId"));
				resultMap.put("pid", pid);
			}else if(submitType.equals("save")){
				// The draft's existing home-page entry is removed first, so saving again leaves
				// one entry that carries the new description.
				homepageService.Delete(financeMain.getFid(), userInfoScope);
				createHomepageRecord(financeMain, financeMain.getFid(), typeName, viewBasePath, userInfoScope);
			}
			resultMap.put("fid", financeMain.getFid());
		}
		return resultMap;
	}
	/**
	 * The main row is saved first because the detail, reception and attachment rows all need its
	 * generated fid. fname is set from the description on the returned object only after the
	 * insert call. The result always holds financeMain and fid, and holds taskId and pid only when
	 * submitted.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Map<String,Object> insertFinanceInfo(FinInsertParams insertParams){
		String receptionObj = insertParams.getReceptionObj();
		String uploadIds = insertParams.getUploadIds();
		String finNameEn = insertParams.getFinNameEn();
		String finTypeEn = insertParams.getFinTypeEn();
		String submitType = insertParams.getSubmitType();
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		Map<String,Object> resultMap = new HashMap<String, Object>();
		//保存主表数据
		Map<String,Object>  mainMap = financeMainService.insertFinanceMain(insertParams);
		FinanceMain getMain = (FinanceMain) mainMap.get("financeMain");
		getMain.setFname(getMain.getDescription());
		
		//保存子表数据
		List<FinanceMainDetail> mainDtlList = financeMainDetailService.insertFinanceMainDetail(getMain, insertParams);
		//保存接待表数据
		if(!(receptionObj==null||"".equals(receptionObj))){
			List<FinanceReceptionObj> receptionObjs = insertBatchReceptionObj(receptionObj, getMain);
			// A JSON array with no elements, such as "[]", results in no insert.
			if(receptionObjs.size()>0){
				finReceptionObjService.insertFinanceReceptionObjs(receptionObjs);
			}
		}
		//保存附件关联表数据
		financeAttachMatchService.insertFinanceAttachMatch(getMain.getFid(), uploadIds);
		
		//草稿状态不启动流程，创建流程唯一标识，保存明细数据
		Map<String, Object> flowMap;
		if(submitType.equals("submit")){
			flowMap = flowService.startWorkflow(getMain,mainDtlList, finNameEn, finTypeEn, userInfoScope);
			
			String pid = (String)flowMap.get("pid");
			
			//设置相关流程变量
			setFinanceFlowBranchVariable(pid,getMain);
			
			// 流程与财务报销表绑定
			flowIdBindBusinessId(pid, getMain.getFid());
			// 添加首页待办记录
			createHomepageRecord(getMain, pid, typeName, viewBasePath, userInfoScope);
			resultMap.put("taskId", flowMap.get("taskId"));
			resultMap.put("pid", pid);
		}else if (submitType.equals("save")){
			// A draft has no process, so fid is passed where the process id would go.
			createHomepageRecord(getMain, getMain.getFid(), typeName, viewBasePath, userInfoScope);
		}
		resultMap.put("financeMain", getMain);
		resultMap.put("fid", getMain.getFid());
		return resultMap;
	}
	/**
	 * Sets the variables that workflow branches read. When details exist, orgId and the
	 * role-checked beneficiary come from the first detail row. With no details and type "other",
	 * they come from the claim's beneficiary and that user's first organization code. Otherwise
	 * the claim's department and its creator are used. finance_flowid must be non-null, and so
	 * must finance_typeid when there are no details.
	 */
	private void setFinanceFlowBranchVariable(String pid,FinanceMain finMain)
	{
		//设置流程的变量，整个流程共用一个businessId
		wfs.setVariable(pid, "businessId", finMain.getFid());
		wfs.setVariable(pid, "totalcost", finMain.getTotal_amount());
		wfs.setVariable(pid, "reimburseType", finMain.getFinance_flowid());
		String deptId = finMain.getDeptid();
		String beneficiaryId = finMain.getCreateid();
		// This placeholder is always replaced by a lookup before its roles are read.
		SecureUser beneficiarySecUser = new SecureUser();
		//不管什麼報銷類型都需要驗證出差人或者出差真實發生人是哪個orgId並保存
		//即什麼報銷類型都需要查出荷塘月色這個表的用戶信息，1、為了查用戶哪個部門，落真實發生部門，主要用於歸屬廠區判斷  2、出差報銷要看看用戶是什麼角色
		List<FinanceMainDetail> detailList = financeMainDetailService.queryFinanceMainDetailByFid(finMain.getFid());
		if(detailList.size() > 0){
		    
			deptId = detailList.get(0).getDepartmentid();
			beneficiaryId = detailList.get(0).getBeneficiaryid();
			wfs.setVariable(pid, "orgId", deptId);
		}
		else{
			//如果申请类型是其他相关费用，则查找受益人所在的部门的信息
			String finTypeEn = finMain.getFinance_typeid();
			if(finTypeEn.equals("other")){
				//如果TYPE是其他
					beneficiaryId = finMain.getBeneficiaryid();
					beneficiarySecUser = iAuthorizationManager.retriveUserById(beneficiaryId,"HYG");
 					// The beneficiary must belong to at least one organization, and only the first
 					// one is used.
 					deptId = beneficiarySecUser.getOrganizations().get(0).getCode();
			}
			//如果type不是其他，就默认用户真实发生金额部门为申请部门
			wfs.setVariable(pid, "orgId", deptId);
		}
		
		if(finMain.getFinance_flowid().equals("travelcost"))
		{
			// Splits the total evenly across the queried detail rows, with a divisor of at least
			// 1.
			double costOfEveryone = finMain.getTotal_amount()/Math.max(detailList.size(), 1);
			wfs.setVariable(pid, "costOfEveryone", costOfEveryone);
		}

		String flagCycyb = "N";
		String flagZhb = "N";
		String flagZhCwCyb = "N";
		
		// Each flag is "Y" when deptId occurs anywhere in the configured value, so "A1" also
		// matches a value of "A12,B3".
		flagCycyb = hasInConfig("hyg_bx_cwcyb_id",deptId,"HYG");
		flagZhb =  hasInConfig("hyg_bx_zhb_id",deptId,"HYG");
		flagZhCwCyb = hasInConfig("hyg_bx_zhcwcyb_id",deptId,"HYG");
		wfs.setVariable(pid, "belongCycwb", flagCycyb);
		wfs.setVariable(pid, "belongZhb", flagZhb);
		wfs.setVariable(pid, "belongZhCwCydept", flagZhCwCyb);
		
		
		//判断用户的角色，判断他们哪个角色
		beneficiarySecUser = iAuthorizationManager.retriveUserById(beneficiaryId,"HYG");
		List<Role> roleList = beneficiarySecUser.getRoles();
		List<String> roleIdList = new ArrayList<String>();
		Iterator<Role> iteratorRole = roleList.iterator();
		while(iteratorRole.hasNext())
		{
			String roleId = iteratorRole.next().getId();
			roleIdList.add(roleId);
		}
		
		String secondManagerFlag = userInRole("HYG_YLBXFZ",roleIdList);
		String gsldFlag = userInRole("HYG_GSLD",roleIdList);
		String bmjlFlag = userInRole("HYG_BMJL",roleIdList);
		String zjlFlag =  userInRole("HYG_ZJL",roleIdList);
		
		
		// "Y" if the beneficiary holds either of the two roles.
		String bmjlOrLdFlag = "N";
		if("Y".equals(bmjlFlag) || "Y".equals(gsldFlag)){
			bmjlOrLdFlag = "Y";
		}
		
		//差旅流程判断它是否有资质做部门经理的主节点
		wfs.setVariable(pid, "isBmjlLd", bmjlOrLdFlag);
		//判断是否为二级经理（不包括总经理）
		wfs.setVariable(pid, "isSecondManager", secondManagerFlag);
		//判断是否有部门经理角色
		wfs.setVariable(pid, "hasBMJLRole", bmjlFlag);
		//判断是否有公司领导角色
		wfs.setVariable(pid, "hasGSLDRole", gsldFlag);
		//判断是否有总经理角色
		wfs.setVariable(pid, "hasZJLRole", zjlFlag);
		//判断申请人属于总经理or二级经理or其他
		if("Y".equals(zjlFlag)){
			// HYG_ZJL is tested before HYG_YLBXFZ, so a user holding both is given "zjlRole".
			wfs.setVariable(pid, "beneficiaryRole", "zjlRole");
		}
		else if("Y".equals(secondManagerFlag)){
			wfs.setVariable(pid, "beneficiaryRole", "fzjlRole");
		}
		else{
			wfs.setVariable(pid, "beneficiaryRole", "otherRole");
		}
	}

	//判断用户是否有这个角色
	private String userInRole(String roleId , List<String> roleIdList){
		// Exact id match, returned as "Y" or "N" for use as a workflow variable.
		String result = "N";
		if(roleIdList.contains(roleId)){
			result = "Y";
		}
		return result;
	}
	
	//检测当前的部门是否在某配置项里
	private String hasInConfig(String configKey,String matchKey,String siteid)
	{
		//默认不在配置项里面
		String flag = "N";
		// siteid is passed as both the site and the second argument. When no configuration entry
		// exists, the result stays "N".
		Configuration confInfo = iConfigurationManager.query(configKey, siteid, siteid);
		if(confInfo!=null)
		{
			String confInfoVal = confInfo.getVal();
			if(confInfoVal.trim().indexOf(matchKey)>=0){
				flag = "Y";
			}
		}
		return flag;
	}
	
	/**
	 * 将String格式的接待人json转成FinanceReceptionObj
	 */
	private List<FinanceReceptionObj> insertBatchReceptionObj(String receptionObj,FinanceMain finMain){
		// Builds one row per element of the JSON array, reading com, name and position from each.
		// Every row gets a new UUID, and its creator and modifier are the current user, so the
		// update path always stores fresh ids.
		List<FinanceReceptionObj> receptionObjs = new ArrayList<FinanceReceptionObj>();
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		String userid = userInfoScope.getUserId();
		JSONArray jsonArr = JSONArray.fromObject(receptionObj);
		for (int i = 0; i < jsonArr.size(); i++) {
			JSONObject aReceptionObjJson = jsonArr.getJSONObject(i);   
			FinanceReceptionObj finReceptionObj = new FinanceReceptionObj();
			finReceptionObj.setId(UUIDGenerator.getUUID());
			finReceptionObj.setCom(aReceptionObjJson.getString("com"));
			finReceptionObj.setCreatedate(new Date());
			finReceptionObj.setCreateuser(userid);
			finReceptionObj.setDelFlag("N");
			finReceptionObj.setDeptid(finMain.getDeptid());
			finReceptionObj.setSiteid(finMain.getSiteid());
			finReceptionObj.setFid(finMain.getFid());
			finReceptionObj.setModifydate(new Date());
			finReceptionObj.setModifyuser(userid);
			finReceptionObj.setName(aReceptionObjJson.getString("name"));
			finReceptionObj.setPosition(aReceptionObjJson.getString("position"));
			receptionObjs.add(finReceptionObj);
		}
		return receptionObjs;
	}
	
	/**
	 * 将流程id与业务id绑定
	 */
	private void flowIdBindBusinessId(String pid,String fid){
		// The update path later reads this row through queryFinanceFlowMatchByFid to find the
		// process of a submitted claim.
		FinanceFlowMatch financeFlowMatch = new FinanceFlowMatch();
		financeFlowMatch.setPid(pid);
		financeFlowMatch.setFid(fid);
		financeFlowMatchService.insertFinanceFlowMatch(financeFlowMatch ); 
	}
	
	/**
	 *创建首页待办 
	 **/
	private void createHomepageRecord(FinanceMain getMain,String pid,String typeName,String viewBasePath,UserInfoScope userInfoScope){
		// The task name is the flow name plus the description, falling back to occurCom when the
		// description is null. The status label is the draft one even when pid is a real process
		// id.
		HomepageWorkTask hwt = new HomepageWorkTask();
		// businessId
		hwt.setFlow(getMain.getFid());
		hwt.setProcessInstId(pid);
		hwt.setTypeName(typeName);
		String desString = getMain.getDescription();
		if(desString == null){
			desString = getMain.getOccurCom();
		}
		// 代办事项项目名称
		hwt.setName(getMain.getFinance_flow() + "报销申请（" + desString + "）");
		hwt.setStatusName("草稿");
		// 业务详情链接URL
		hwt.setUrl(viewBasePath + "businessId=" + getMain.getFid());
		// 流程Key
		String finance_flowid = getMain.getFinance_flowid();
		// Upper-cases the first character to form the business type; for example, "travelcost"
		// becomes "Travelcost". The flow id must be non-empty.
		finance_flowid = finance_flowid.substring(0,1).toUpperCase()+finance_flowid.substring(1,finance_flowid.length());
		ProcessFucExtParam processFucExtParam = new ProcessFucExtParam();
		processFucExtParam.setBusinesstype(finance_flowid);
		iTaskFacade.createProcess(getMain.getFid(), pid, typeName, (getMain.getFinance_flow() + "报销申请（" + desString + "）"),
				"草稿", viewBasePath + "businessId=" + getMain.getFid(), null, getMain.getFid(), userInfoScope,processFucExtParam);
	}
	
}
