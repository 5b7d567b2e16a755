/*
 * Serves reimbursement forms for the workflow-based web layer: it renders the list and detail
 * pages, saves form data and copies related data into the running workflow process, and answers
 * JSON lookups for users, beneficiaries, budget applications, budgets and general ledger records.
 * The reimbursement service arrives through a setter that also registers it with the base
 * controller, so inherited handlers such as listPage use the same service. Each handler reads
 * request parameters and the current user from itcMvcService's UserInfoScope; apart from the
 * injected services, the handlers share no state.
 */
package com.lorvavik.reimburse.web;

import com.lorvavik.facade.web.abstr.WfAbstractController;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.lorvavik.finance.vo.FinanceManagementApplyVo;
import com.lorvavik.reimburse.bean.Reimburse;
import com.lorvavik.reimburse.bean.ReimburseDetail;
import com.lorvavik.reimburse.bean.ReimburseGeneralLedgerInfo;
import com.lorvavik.reimburse.bean.ReimburseSubject;
import com.lorvavik.reimburse.service.ReimburseGeneralLedgerInfoService;
import com.lorvavik.reimburse.service.ReimburseService;
import com.yudean.itc.OrgTreeUtil;
import com.yudean.itc.annotation.ReturnEnumsBind;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.facade.sec.ISecurityFacade;
import com.yudean.itc.manager.sec.ISecurityMaintenanceManager;
import com.yudean.itc.util.json.JsonHelper;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.util.ViewUtil;
import com.yudean.mvc.view.ModelAndViewAjax;
import com.yudean.mvc.view.ModelAndViewPage;
import com.yudean.wf.service.impl.ChitaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("reimburse/reimburse")
public class ReimburseController extends WfAbstractController<Reimburse> {
	private static Logger LOGGER = Logger.getLogger(ReimburseController.class);
	/**
	 * Base path for views; detailPage and listPageWithParams append "/detail.jsp" or "/list.jsp"
	 * to it.
	 */
	protected static final String prevPath = "reimburse/reimburse";
	/**
	 * Kept as the concrete type so this class can call reimbursement-only methods such as
	 * queryDetail, fixWFBean and getPageParams.
	 */
	protected ReimburseService service;
	@Autowired
	private ChitaService chitaService;
	@Autowired
	private ISecurityMaintenanceManager secManager;
	/*S查询预算申请接口展示需要*/
	@Autowired
	FinanceManagementApplyService financeManagementApplyService;
	@Autowired
	ReimburseGeneralLedgerInfoService reimburseGeneralLedgerInfoService;
	@Autowired
	ISecurityFacade iSecurityFacade;


	@Override
	protected String getPrevPath() {
		return prevPath;
	}

	/**
	 * Both assignments are needed: the field serves this class, and setService gives the base
	 * controller the service its generic handlers call.
	 */
	@Autowired
	protected void setReimburseService(ReimburseService service) throws Exception {
		this.service = service;
		this.setService(service);
	}

	@Override
	@RequestMapping("/listPage")
	@ReturnEnumsBind(value="FIN_REIMBURSE_B_STATUS")
	public String listPage() throws Exception {
		return super.listPage();
	}

	@Override
	@RequestMapping("/detailPage")
	@ReturnEnumsBind(value="FINREIMBURSE_SUBJECT,FIN_REIMBURSE_BOOLEAN")
	public ModelAndViewPage detailPage(@ModelAttribute("id") String id, @ModelAttribute("mode") String mode) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		// A non-blank id loads the stored form and fills its details for the current user; a blank
		// id builds a new form owned by the current user.
		Reimburse bean;
		if (StringUtils.isNotBlank(id)) {
			bean = service.queryById(id);
			bean = service.queryDetail(bean, userInfo.getSecureUser());
		} else {
			bean = service.getNewBean(userInfo.getSecureUser());
		}
		String applyId = userInfo.getParam("applyId");
		// Mobile detail view: the creator is shown as "creator/department", and the item map is
		// rebuilt to hold only the item and subject lists, so any other keys are dropped before
		// serialising.
		if("mobildetail".equals(userInfo.getParam("opr"))){
			//移动端要显示创建报销所属部门
			bean.setCreateUserName(bean.getCreateUserName()+"/"+bean.getDeptName());
			List<ReimburseDetail> rDetails = (List<ReimburseDetail>)bean.getItemMap("finReimburseItem");
			List<ReimburseDetail> rDetails_new=new ArrayList<ReimburseDetail>(0);
			for (ReimburseDetail reimburseDetail : rDetails) {
				rDetails_new.add(reimburseDetail);
			}
			Map<String,Object> itemMap=new HashMap<>(0);
			List<ReimburseSubject> rSubjects = (List<ReimburseSubject>)bean.getItemMap("finReimburseSubject");
			itemMap.put("finReimburseItem",rDetails_new);
			itemMap.put("finReimburseSubject",rSubjects);
			bean.setItemMap(itemMap);
		}
		// The bean is serialised here, so the budget application data added below travels as
		// separate keys of the result, not inside the bean.
		result.put("bean", JsonHelper.toJsonString(bean));
		//传入预算申请单的id、名称等信息
		if(StringUtils.isNotEmpty(applyId)) {
			FinanceManagementApplyDtlVo financeManagementApplyDtlVo = financeManagementApplyService.queryFinanceManagementApplyById(applyId);
			String applyName = financeManagementApplyDtlVo.getName();
			String isTravel = userInfo.getParam("isTravel");//判断是否是出差申请
			String dateRange = userInfo.getParam("dateRange");//出差时间段
			result.put("applyId",applyId);
			result.put("applyName",applyName);
			result.put("isTravel",isTravel);
			result.put("dateRange",dateRange);
		}
		Map<String, Object> pageParams = service.getPageParams(bean, userInfo.getSecureUser());
		result.put("page", JsonHelper.toJsonString(pageParams));
		return itcMvcService.Pages(getPrevPath() + "/detail.jsp", "params", result);
	}

	/**
	 * Order matters: the submitted data is saved first, then reloaded by business id with its
	 * details so that fixWFBean and the related data work on the stored state, not on the raw
	 * input.
	 */
	@RequestMapping("/saveWfVariable")
	public ModelAndViewAjax saveWfVariable(String businessData) throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		Reimburse bean = service.convertBean(businessData);
		SecureUser secureUser = userInfo.getSecureUser();
		service.insertOrUpdate(bean, secureUser);
		Reimburse beanNew = service.queryById(bean.getBusinessId());
		beanNew = service.queryDetail(beanNew, userInfo.getSecureUser());
		service.fixWFBean(beanNew, secureUser);
		// chita相关处理，启动后赋值
		Set<String> keySet = beanNew.getRelatedDataMap().keySet();
		// The related data is pushed only when the submitted bean already carries a process
		// instance id; each key of the reloaded bean's related-data map is written, and keys with
		// a null value are written as null.
		if (StringUtils.isNotEmpty(bean.getProcessInstId())) {
			for (String key : keySet) {
				if (beanNew.getRelatedDataMap().get(key) == null) {
					chitaService.setRelativeData(Long.valueOf(beanNew.getProcessInstId()), key, null);
				} else {
					chitaService.setRelativeData(Long.valueOf(beanNew.getProcessInstId()), key, beanNew.getRelatedDataMap(key));
				}
			}
		}
		Map<String, Object> result = new HashMap<String, Object>();
		if (bean != null) {
			result.put("result", "success");
			result.put("bean", beanNew);
		}
		return itcMvcService.jsons(result);
	}

	/**
	 * Searches users whose data matches kw and returns at most one row per user, with id built as
	 * "userId_orgCode"; for example, user 42 in org ABC gives "42_ABC".
	 */
	@RequestMapping("/user")
	public ModelAndViewAjax user(String kw) {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		LOGGER.info("查询申请单通过名称："+kw);
		boolean ignoreSite = false;
		SecureUser operator = userInfo.getSecureUser();
		Page<SecureUser> page = new Page();
		// Page size 11 limits how many users are searched for each keyword.
		page.setPageSize(11);
		page.setParameter("searchBy", kw);
		if (ignoreSite) {
			page.setParameter("ignoreSite", true);
		}
		page = secManager.retrieveUniqueUsers(page, operator);
		List<SecureUser> sResult = page.getResults();
		LOGGER.debug("search user with hint:" + kw + ",size = " + sResult.size());
		ArrayList<HashMap> userList = new ArrayList();
		for (SecureUser m : sResult) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			// The first organisation whose site matches the operator's current site is used; users
			// with no organisation, or none on that site, are left out of the result.
			List<Organization> orgs = secManager.selectOrgUserBelongsTo(m.getId());
			if (orgs != null && orgs.size() != 0) {
				// 每个用户只取第一个符合条件的组织
				for (Organization org : orgs) {
					if (ignoreSite && operator.isSuperAdmin()) {
						row.put("id", m.getId() + "_" + org.getCode());
						row.put("name", m.getName());
						userList.add(row);
						break;
					}
					if (operator.getCurrentSite().equals(OrgTreeUtil.getOrgSite(org.getCode()))) {
						row.put("id", m.getId() + "_" + org.getCode());
						row.put("name", m.getName());
						userList.add(row);
						break;
					}
				}
			}
		}
		LOGGER.info("成功查询申请单通过名称："+kw);
		return ViewUtil.Json(userList);
	}

	@RequestMapping("getBeneficiary")
	public Map<String, Object> getBeneficiary(HttpEntity<String> entity) {
		Map<String, Object> result = new HashMap();
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		SecureUser operator = userInfoScope.getSecureUser();
		List items = new ArrayList();
		//获取ITC_YG组织下的有效人员
		List<SecureUser> secureUsers = iSecurityFacade.retriveActiveUsersInOneOrgWithSpecificRole("ITC_YG", null,"D");
		for (SecureUser m : secureUsers) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			List<Organization> orgs = this.secManager.selectOrgUserBelongsTo(m.getId());
			if (orgs != null && orgs.size() != 0) {
				// 只取用户所属的第一个组织
				Iterator<Organization> iterator = orgs.iterator();
				if (iterator.hasNext()) {
					Organization org = iterator.next();
					if (operator.getCurrentSite().equals(OrgTreeUtil.getOrgSite(org.getCode()))) { //当前组织人员
						row.put("id", m.getId() + "_" + org.getCode());
						row.put("title", m.getName());
						// contains compares the maps by content, so a second row with the same id
						// and title is not added again.
						if (!items.contains(row)) {
							items.add(row);
						}
					} else {
						row.put("id", m.getId() + "_" + org.getCode());
						row.put("title", m.getName());
						if (!items.contains(row)) {
							items.add(row);
						}
					}
				}
			}
		}
		result.put("items", items);
		// retcode 1 is returned for every call; the items list may be empty.
		result.put("retcode", 1);
		return result;
	}

	@RequestMapping("requisition")
	public Map<String, Object> requisition(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> result = new HashMap();
		UserInfoScope userInfoScope = this.itcMvcService.getUserInfoScopeDatas();
		Page<FinanceManagementApplyVo> page = userInfoScope.getPage();
		page.setPageSize(1000);
		page = this.financeManagementApplyService.queryFinanceManagementApplyLsit(page);
		List<FinanceManagementApplyVo> results = page.getResults();
		List items = new ArrayList();
		for (FinanceManagementApplyVo financeManagementApplyVo : results) {
			Map row = new HashMap();
			row.put("id", financeManagementApplyVo.getId());
			row.put("title", financeManagementApplyVo.getName());
			items.add(row);
		}
		response.setHeader("Access-Control-Allow-Origin", "*");
		result.put("items", items);
		result.put("retcode", 1);
		return result;
	}

	@RequestMapping("queryApplyBudgetById")
	public Map<String, Object> queryApplyBudgetById(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> result = new HashMap();
		String id = request.getParameter("id");
		FinanceManagementApplyDtlVo financeManagementApplyDtlVo = this.financeManagementApplyService.queryFinanceManagementApplyById(id);
		Double budget = financeManagementApplyDtlVo.getBudget();
		response.setHeader("Access-Control-Allow-Origin", "*");
		result.put("retcode", 1);
		result.put("budget", budget);
		return result;
	}
	/**
	 * 针对租户id的逻辑实现
	 */
	@Override
	protected void fixFuzzyParams(Map<String, Object> fuzzyParams) throws Exception {
		String siteId = itcMvcService.getUserInfoScopeDatas().getSiteId();
		fuzzyParams.put("siteid", siteId);
	}

	/**
	 * 根据事前申请单id查询事中报销单总账列表
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/queryFinanceGeneralLedgerInfoListByFid2")
	public Map<String,Object> queryFinanceGeneralLedgerInfoListByFid2() throws Exception {
		UserInfoScope userInfoScope = this.itcMvcService.getUserInfoScopeDatas();
		String fid = userInfoScope.getParam("fid");
		//报销人参数查询条件
		String reimbursementMan = userInfoScope.getParam("reimbursementMan");
		List<ReimburseGeneralLedgerInfo> reimburseGeneralLedgerInfoList = this.reimburseGeneralLedgerInfoService.getReimburseGeneralLedgerInfoList(fid,reimbursementMan);
		Map<String,Object> resultMap = new HashMap<>();
		resultMap.put("rows",reimburseGeneralLedgerInfoList);
		resultMap.put("total",reimburseGeneralLedgerInfoList.size());
		LOGGER.info("===reimburseGeneralLedgerInfoList===: "+reimburseGeneralLedgerInfoList);
		return resultMap;
	}

	/**
	 * 推送预算信息给erp总账
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/putGeneralLedgerInfo")
	public Map<String,Object> putGeneralLedgerInfo() throws Exception {
		UserInfoScope userInfoScope = this.itcMvcService.getUserInfoScopeDatas();
		String erpForm = userInfoScope.getParam("erpForm");
		String erpDetail = userInfoScope.getParam("erpDetail");
		Map<String,Object> resultMap = new HashMap<>();
		String result = this.reimburseGeneralLedgerInfoService.putGeneralLedgerInfo(erpForm,erpDetail);
		resultMap.put("result",result);
		return resultMap;
	}




	@RequestMapping("/listPageWithParams")
	@ReturnEnumsBind(value="FIN_REIMBURSE_B_STATUS")
	public ModelAndViewPage listPageWithParams() throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		// 获取变量
		Map<String, Object> pageParams = service.getListPageParams(userInfo.getSecureUser());
		result.put("page", JsonHelper.toJsonString(pageParams));
		return itcMvcService.Pages(getPrevPath() + "/" + "list.jsp", "params", result);
	}

}
