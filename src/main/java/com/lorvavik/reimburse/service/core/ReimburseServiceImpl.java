/*
 * Manages expense-reimbursement documents on top of a generic workflow service, keeping a header
 * with two child lists (expense items and expense subjects) in step with the workflow. On save,
 * fixBean merges the submitted header over the stored one and derives its business status.
 * fixWFBean then sets the description and link, loads both child lists through setItem and passes
 * them to setWfVarialble, which turns them into routing variables for the workflow engine; setItem
 * has to run first. saveItem applies the page's inserted, deleted and updated child rows.
 * getNewBean and getPageParams build a blank document and the option lists its form needs.
 */
package com.lorvavik.reimburse.service.core;

import com.alibaba.fastjson.JSON;
import com.lorvavik.facade.service.abstr.WfAbstractServiceImpl;
import com.lorvavik.facade.util.BeanUtil;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.vo.FinanceManagementApplyVo;
import com.lorvavik.reimburse.bean.Reimburse;
import com.lorvavik.reimburse.bean.ReimburseDetail;
import com.lorvavik.reimburse.bean.ReimburseSubject;
import com.lorvavik.reimburse.dao.ReimburseDao;
import com.lorvavik.reimburse.service.ReimburseService;
import com.yudean.itc.OrgTreeUtil;
import com.yudean.itc.annotation.CUDTarget;
import com.yudean.itc.annotation.Operator;
import com.yudean.itc.annotation.workflow.ProcessDetail;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.facade.sec.ISecurityFacade;
import com.yudean.itc.manager.sec.ISecurityMaintenanceManager;
import com.yudean.mvc.bean.module.Form;
import com.yudean.mvc.bean.module.FormField;
import com.yudean.mvc.bean.module.Module;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcSysConfService;
import com.yudean.wf.service.impl.ChitaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 费用报销
 *
 */
@Service
public class ReimburseServiceImpl extends WfAbstractServiceImpl<Reimburse> implements ReimburseService {
    private static Logger LOGGER = Logger.getLogger(ReimburseServiceImpl.class);
    /**
     * Looks up the leader group and the department-manager role holders that drive routing in
     * setWfVarialble and getPageParams.
     */
    @Autowired
    private ISecurityFacade securityFacade;

    @Autowired
    ItcSysConfService itcSysConfService;

    /**
     * Reimbursement DAO for the header and both child tables, assigned only by setReimburseDao.
     */
    protected ReimburseDao dao;

    @Autowired
    private ChitaService chitaService;
    @Autowired
    private ISecurityMaintenanceManager secManager;

    /**
     * Setter injection gives this class its typed DAO and hands the same instance to the base
     * class, so inherited operations and the child-table calls here use one DAO.
     */
    @Autowired
    protected void setReimburseDao(ReimburseDao dao) {
        this.dao = dao;
        this.setDao(dao);

    }

    /**
     * 修整业务数据
     */
    @Override
    public void fixBean(Reimburse bean, SecureUser operator) throws Exception {
        // Fields missing from the page are filled from the stored record; on a first save nothing
        // is stored yet, so the bean is used as posted.
        Reimburse originalReimburse = dao.queryById(bean.getBusinessId());
        if (originalReimburse != null) {//合并原始和页面上的表单数据
            BeanUtil.merge(bean, originalReimburse);
        }

        // Status is chosen in priority order. With next key "end" the result is "audit" whatever
        // the current status. With an empty status, or "draft" and no next key, it is "draft".
        // Anything else, such as "draft" with next key "task1", becomes "approving".
        if ("end".equals(bean.getNextTaskDefKey())) {//如果流程走到了结束，那么业务状态改为已审批
            bean.setBusinessStatus("audit");
            LOGGER.info("fixBean businessStatus:audit ");
        } else if (StringUtils.isEmpty(bean.getBusinessStatus()) || ("draft".equals(bean.getBusinessStatus()) && StringUtils.isEmpty(bean.getNextTaskDefKey()))) {//业务状态为空，或为草稿且后续环节key为空时，保存为草稿
            bean.setBusinessStatus("draft");
            LOGGER.info("fixBean businessStatus:draft ");
        } else {//所有其他情况，流程还未结束时都是处于审批中
            bean.setBusinessStatus("approving");
            LOGGER.info("fixBean businessStatus:approving ");
        }
    }

    @Override
    public void fixWFBean(Reimburse bean, SecureUser operator) throws Exception {
        // Keeps the workflow description at no more than 50 characters. A 60-character name
        // becomes its first 47 characters plus "...", which is exactly 50. Names of 50 characters
        // or fewer are kept whole.
        String desc = bean.getName();
        if (StringUtils.isNotBlank(desc) && desc.length() > 50) {
            desc = desc.substring(0, 47) + "...";
        }
        bean.setBusinessDesc(desc);//业务描述
        // A link already on the bean is kept; otherwise it points at the view page for this
        // business id.
        if (StringUtils.isBlank(bean.getBusinessUrl())) {
            bean.setBusinessUrl("reimburse/reimburse/detailPage.do?mode=view&id=" + bean.getBusinessId());//业务连接
        }
        LOGGER.info("fixWFBean desc:" + desc + "businessId:" + bean.getBusinessId());
        //设置相关的子项目
        this.setItem(bean, operator);
        // Must follow setItem, because the variables are computed from the child lists that
        // setItem has just placed in the item map.
        setWfVarialble(bean);
    }

    /**
     * 设置审批流程引擎变量
     *
     * @param bean
     */
    @SuppressWarnings("unchecked")
    public void setWfVarialble(Reimburse bean) throws NumberFormatException, Exception {
        // Reads the lists that setItem stored under these keys, so both reflect what is in the
        // database rather than unsaved page edits.
        List<ReimburseSubject> reimburseSubjects = (List<ReimburseSubject>) bean.getItemMap("finReimburseSubject");
        List<ReimburseDetail> reimburseItems = (List<ReimburseDetail>) bean.getItemMap("finReimburseItem");

        // Empty defaults keep the lists usable before the configuration lookups below replace
        // them.
        List<String> isOnlyFixOthTypes = new ArrayList<>(0);
        List<String> isOnlyTraveTypes = new ArrayList<>(0);
        List<String> zhbFeeTypes = new ArrayList<>(0);
        List<String> jybFeeTypes = new ArrayList<>(0);
        List<String> rlzybFeeTypes = new ArrayList<>(0);
        // Each setting is a comma-separated list of subject ids under site "ITC". If any lookup or
        // value is missing, the whole method stops with an exception, so no variables are set.
        try {
            isOnlyFixOthTypes = Arrays.asList(itcSysConfService.queryBSysById("isOnlyFixOthTypes", "ITC").getVal().split(","));
            isOnlyTraveTypes = Arrays.asList(itcSysConfService.queryBSysById("isOnlyTraveTypes", "ITC").getVal().split(","));
            zhbFeeTypes = Arrays.asList(itcSysConfService.queryBSysById("zhbFeeTypes", "ITC").getVal().split(","));
            jybFeeTypes = Arrays.asList(itcSysConfService.queryBSysById("jybFeeTypes", "ITC").getVal().split(","));
            rlzybFeeTypes = Arrays.asList(itcSysConfService.queryBSysById("rlzybFeeTypes", "ITC").getVal().split(","));
        } catch (Throwable e) {
            LOGGER.warn(e.getStackTrace(), e);
            throw new Exception();
        }

        // Both "only" flags start true and are cleared by the first subject outside their
        // configured list. A document with no subjects therefore keeps both true.
        Boolean isOnlyFixOth = true;
        Boolean isOnlyTravel = true;
        Boolean isLeader = false;
        //设置流程委托审批人相关变量
        Boolean isMulti = false;
        Boolean isOneSelf = false;
        StringBuffer singleComfirmUser = null;
        StringBuffer multiComfirmUsers = null;
        // Type "Y" marks a claim made on behalf of others; "N" is the default set by getNewBean.
        isMulti = StringUtils.equals("Y", bean.getType());
        Map<String, String> multiComfirmUserMap = new HashMap<String, String>(0);
        multiComfirmUsers = new StringBuffer();
        if (isMulti) {//如果是代他人报销的话，获取所有受益人
            // Beneficiary ids from the picker look like "userId_orgCode", so only the part before
            // the first underscore is kept. "u7_ORG1" becomes "u7". The map removes duplicates
            // when several items share a beneficiary.
            for (ReimburseDetail reimburseItem : reimburseItems) {
                String beneficiaryId = reimburseItem.getBeneficiaryId();
                if (beneficiaryId.contains("_")) {
                    beneficiaryId = beneficiaryId.split("_")[0];
                }
                multiComfirmUserMap.put(beneficiaryId, beneficiaryId);
            }
            // Produces a comma-terminated list, for example "u7,u9,". Iteration order follows the
            // HashMap and is not stable.
            for (String userId : multiComfirmUserMap.keySet()) {
                multiComfirmUsers.append(userId).append(",");
            }
        }


        // The header beneficiary is cut at "_" the same way as the item beneficiaries, so it can
        // be compared with the plain creator id.
        String beneficiaryId = bean.getBeneficiaryId();
        if (beneficiaryId != null && beneficiaryId.contains("_")) {
            beneficiaryId = beneficiaryId.split("_")[0];
        }
        //当前受益人为创建人的话是自己报销
        isOneSelf = !StringUtils.equals("Y", bean.getType()) && StringUtils.equals(beneficiaryId, bean.getCreateuser());
        // Empty when the claim is the creator's own. Otherwise it holds the header beneficiary,
        // which in that case is the user asked to confirm.
        singleComfirmUser = new StringBuffer();
        if (!isOneSelf) {
            singleComfirmUser.append(beneficiaryId);
        }
        BigDecimal travelFee = new BigDecimal(0);
        if (StringUtils.isNotEmpty(beneficiaryId)) {
            // The beneficiary counts as a leader if their id is among the active members of group
            // ITC_INV_LEADER.
            List<SecureUser> leaderUsers = securityFacade.retriveActiveUsersInOneOrgWithSpecificGroup("ITC_INV_LEADER", null, null);

            for (SecureUser secureUser : leaderUsers) {
                if (beneficiaryId.equals(secureUser.getId())) {
                    isLeader = true;
                }
            }
        }

        Map<String, String> relateDeptManagerMap = new HashMap<String, String>(0);
        StringBuffer relateDeptManagers = new StringBuffer();

        // One pass over the subjects computes the two "only" flags, the total for subject "clf"
        // and the set of related department managers.
        if (reimburseSubjects != null && reimburseSubjects.size() > 0) {
            for (ReimburseSubject reimburseSubject : reimburseSubjects) {
                String subjectId = reimburseSubject.getSubjectId();
                List<SecureUser> userList = new ArrayList<>(0);
                // Subject "jxs" never clears either flag, whether or not it appears in the
                // configured lists.
                if (!isOnlyFixOthTypes.contains(subjectId) && !StringUtils.equals("jxs", subjectId)) {
                    isOnlyFixOth = false;
                }
                if (!isOnlyTraveTypes.contains(subjectId) && !StringUtils.equals("jxs", subjectId)) {
                    isOnlyTravel = false;
                }
                // Only "clf" subjects add to travelFee. Subjects "clf" 100 and "clf" 50 plus
                // another of 30 give 150.
                if ("clf".equals(subjectId)) {
                    travelFee = travelFee.add(reimburseSubject.getAmount());
                }
                // 根据费用科目所属的配置类别，查询对应部门的部门经理
                if (zhbFeeTypes.contains(subjectId))
                    userList = securityFacade.retriveActiveUsersInOneOrgWithSpecificRole("ITC_BMJL", "1232602", "U");
                else if (jybFeeTypes.contains(subjectId))
                    userList = securityFacade.retriveActiveUsersInOneOrgWithSpecificRole("ITC_BMJL", "1232605", "U");
                else if (rlzybFeeTypes.contains(subjectId))
                    userList = securityFacade.retriveActiveUsersInOneOrgWithSpecificRole("ITC_BMJL", "1232606", "U");
                // Keyed by user id, so a manager matched through several subjects is listed once.
                for (SecureUser secureUser : userList) {
                    relateDeptManagerMap.put(secureUser.getId(), secureUser.getName());
                }
            }
        }
        // Joined with a trailing comma, as in "m1,m2,"; with no matching subjects the result is an
        // empty string.
        for (String userId : relateDeptManagerMap.keySet()) {
            relateDeptManagers.append(userId).append(",");
        }

        // These entries become the engine variables. totalFee is copied from the header amount,
        // not summed from the subjects.
        bean.setRelatedDataMap("isLeader", isLeader);
        bean.setRelatedDataMap("isOnlyFixOth", isOnlyFixOth);
        bean.setRelatedDataMap("isOnlyTravel", isOnlyTravel);
        bean.setRelatedDataMap("travelFee", travelFee);
        bean.setRelatedDataMap("totalFee", bean.getTotalAmount());
        bean.setRelatedDataMap("relateDeptManagers", relateDeptManagers.toString());

        // Confirmation routing reads isMulti with multiComfirmUsers and isOneSelf with
        // singleComfirmUser.
        bean.setRelatedDataMap("isMulti", isMulti);// 是否代他人报销
        bean.setRelatedDataMap("isOneSelf", isOneSelf);// 是否本人报销
        bean.setRelatedDataMap("singleComfirmUser", singleComfirmUser.toString());// 受益人
        bean.setRelatedDataMap("multiComfirmUsers", multiComfirmUsers.toString());// 多个受益人
        LOGGER.info("setWfVarialble :" + bean.getRelatedDataMap());
    }

    @Override
    public void saveItem(Reimburse bean, SecureUser operator) throws Exception {
        // Header values are read once and copied onto item rows whenever the type is "N".
        String type = bean.getType();
        String beneficiary = bean.getBeneficiary();
        String beneficiaryId = bean.getBeneficiaryId();

        /** ====插入新增的子项==== **/
        Map<String, Object> insertItemMap = bean.getInsertItemMap();//获取子项的变更
        // The page sends each change set as JSON arrays keyed by form code; the null checks below
        // skip a change set that has no rows.
        List<ReimburseDetail> reimburseDtls = JSON.parseArray(String.valueOf(insertItemMap.get("finReimburseItem")), ReimburseDetail.class);
        List<ReimburseSubject> reimburseSubjects = JSON.parseArray(String.valueOf(insertItemMap.get("finReimburseSubject")), ReimburseSubject.class);
        //====保存费用项=====//
        if (reimburseDtls != null && reimburseDtls.size() > 0) {
            for (ReimburseDetail reimburseDtl : reimburseDtls) {
                reimburseDtl.setReimburseId(bean.getBusinessId());
                // For a claim that is not on behalf of others, every new item is forced to the
                // header beneficiary, ignoring what the row carried.
                if (StringUtils.equals(type, "N")) {
                    reimburseDtl.setBeneficiary(beneficiary);
                    reimburseDtl.setBeneficiaryId(beneficiaryId);
                }
                // Only inserted items get a creation date; updated items keep the stored one.
                reimburseDtl.setCreatedate(new Date());
                dao.insertDetail(reimburseDtl);
            }
        }
        //====保存费用科目=====//
        if (reimburseSubjects != null && reimburseSubjects.size() > 0) {
            for (ReimburseSubject reimburseSubject : reimburseSubjects) {
                reimburseSubject.setReimburseId(bean.getBusinessId());
                dao.insertSubject(reimburseSubject);
            }
        }
        LOGGER.info("saveItem insert completed");


        // Deletions run after inserts and before updates. Each row is stamped with this header's
        // id before the DAO call, which ties the delete to this reimbursement.
        Map<String, Object> deleteItemMap = bean.getDeleteItemMap();//获取子项的变更
        List<ReimburseDetail> reimburseDtls4delete = JSON.parseArray(String.valueOf(deleteItemMap.get("finReimburseItem")), ReimburseDetail.class);
        List<ReimburseSubject> reimburseSubjects4delete = JSON.parseArray(String.valueOf(deleteItemMap.get("finReimburseSubject")), ReimburseSubject.class);

        //====删除费用项=====//
        if (reimburseDtls4delete != null && reimburseDtls4delete.size() > 0)
            for (ReimburseDetail reimburseDtl : reimburseDtls4delete) {
                reimburseDtl.setReimburseId(bean.getBusinessId());
                dao.deleteDetail(reimburseDtl);
            }

        //====删除费用科目=====//
        if (reimburseSubjects4delete != null && reimburseSubjects4delete.size() > 0) {
            for (ReimburseSubject reimburseSubject : reimburseSubjects4delete) {
                reimburseSubject.setReimburseId(bean.getBusinessId());
                dao.deleteSubject(reimburseSubject);
            }
        }
        LOGGER.info("saveItem del completed");
        /** ====修改数据==== **/
        Map<String, Object> updateItemMap = bean.getUpdateItemMap();//获取子项的变更
        // Updates re-stamp the header id and, for type "N", re-apply the header beneficiary, so
        // changing the header beneficiary is pushed to items sent as updated.
        List<ReimburseDetail> reimburseDtls4update = JSON.parseArray(String.valueOf(updateItemMap.get("finReimburseItem")), ReimburseDetail.class);
        List<ReimburseSubject> reimburseSubjects4update = JSON.parseArray(String.valueOf(updateItemMap.get("finReimburseSubject")), ReimburseSubject.class);
        //====更新费用项=====//
        if (reimburseDtls4update != null && reimburseDtls4update.size() > 0) {
            for (ReimburseDetail reimburseDtl : reimburseDtls4update) {
                reimburseDtl.setReimburseId(bean.getBusinessId());
                if (StringUtils.equals(type, "N")) {
                    reimburseDtl.setBeneficiary(beneficiary);
                    reimburseDtl.setBeneficiaryId(beneficiaryId);
                }
                dao.updateDetail(reimburseDtl);
            }
        }
        //====更新费用科目=====//
        if (reimburseSubjects4update != null && reimburseSubjects4update.size() > 0) {
            for (ReimburseSubject reimburseSubject : reimburseSubjects4update) {
                reimburseSubject.setReimburseId(bean.getBusinessId());
                dao.updateSubject(reimburseSubject);
            }
        }
        LOGGER.info("saveItem update completed");
    }

    /**
     * 设置项集合
     */
    @Override
    public void setItem(@CUDTarget Reimburse bean, @Operator SecureUser operator) throws Exception {
        // Replaces both item-map entries with fresh database reads for this business id,
        // discarding any lists already on the bean.
        String reimburseId = bean.getBusinessId();
        List<ReimburseDetail> ReimburseDtls = dao.queryDetailsById(reimburseId);
        List<ReimburseSubject> ReimburseSubjects = dao.querySubjectsById(reimburseId);
        //设置表单
        bean.setItemMap("finReimburseItem", ReimburseDtls);
        bean.setItemMap("finReimburseSubject", ReimburseSubjects);
        LOGGER.info("setItem completed:" + bean.getItemMap());
    }

    /**
     * 获取空的业务实体
     */
    @Override
    @ProcessDetail
    public Reimburse getNewBean(@Operator SecureUser operator) throws Exception {
        // The base bean gets default values that make the operator the creator and the sole
        // beneficiary, for a non-travel claim of type "N" in workflow status "草稿".
        Reimburse bean = super.getNewBean(operator);
        bean.setWfStatus("草稿");
        bean.setBeneficiaryId(operator.getId());
        bean.setBeneficiary(operator.getName());
        bean.setCreateuser(operator.getId());
        bean.setCreateUserName(operator.getName());
        bean.setType("N");
        bean.setIsTravel("N");
        return bean;
    }

    @Autowired
    ISecurityFacade iSecurityFacade;
    @Autowired
    FinanceManagementApplyService financeManagementApplyService;

    /**
     * 获取页面参数：受益人选项、关联申请单选项及领导用户列表
     */
    @Override
    public Map<String, Object> getPageParams(Reimburse bean, SecureUser operator) throws Exception {
        // The result carries "module", only when a module is found for the bean's business type
        // and site, and "leaderIds", which is always present.
        Map<String, Object> params = new HashMap<String, Object>();
        Module module = moduleService.queryByCode(bean.getBusinessType(), bean.getSiteid());
        List<Map<String, Object>> beneficiaryItems = new ArrayList<Map<String, Object>>();
        // Beneficiary options come from active users holding role ITC_YG.
        List<SecureUser> secureUsers = iSecurityFacade.retriveActiveUsersInOneOrgWithSpecificRole("ITC_YG", null, "D");
        for (SecureUser m : secureUsers) {
            HashMap<String, Object> row = new HashMap<String, Object>();
            // Users who belong to no organization are left out. Otherwise only the first
            // organization returned is used.
            List<Organization> orgs = secManager.selectOrgUserBelongsTo(m.getId());
            if (orgs == null || orgs.size() == 0) continue;
            // 只取用户所属的第一个组织
            Organization org = orgs.get(0);
            if (operator.getCurrentSite().equals(OrgTreeUtil.getOrgSite(org.getCode()))) {
                // The id has the form "userId_orgCode", which setWfVarialble later splits on "_".
                // The site check does not change the row, so rows from the current site and from
                // other sites are built the same way.
                row.put("id", m.getId() + "_" + org.getCode());
                row.put("title", m.getName());
                // The check compares rows as maps, so an identical id and title pair is added only
                // once.
                if (!beneficiaryItems.contains(row)) {
                    beneficiaryItems.add(row);
                }
                continue;
            }
            row.put("id", m.getId() + "_" + org.getCode());
            row.put("title", m.getName());
            if (!beneficiaryItems.contains(row)) {
                beneficiaryItems.add(row);
            }
        }
        /* 查询申请单 */
        List<Map<String, Object>> applyItems = new ArrayList<Map<String, Object>>(0);
        // Reuses the current request's page object with its size raised to 1000, so one query
        // returns up to 1000 applications as options for the related-application field.
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        Page<FinanceManagementApplyVo> page = userInfoScope.getPage();
        page.setPageSize(1000);
        Page<FinanceManagementApplyVo> financeManagements = financeManagementApplyService.queryFinanceManagementApplyLsit(page);
        List<FinanceManagementApplyVo> results = financeManagements.getResults();
        for (FinanceManagementApplyVo financeManagementApplyVo : results) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id", financeManagementApplyVo.getId());
            row.put("title", financeManagementApplyVo.getName());
            applyItems.add(row);
        }

        // queryDetail fills in the module's forms and fields before they are walked below.
        if (module != null) {
            moduleService.queryDetail(module, operator);

            List<Form> forms = module.getFormList();
            if (forms != null) {
                for (Form form : forms) {
                    List<FormField> formFields = form.getFormFieldList();
                    if (formFields != null) {
                        for (FormField formField : formFields) {
                            // The related-application field gets the option list as a JSON string
                            // and the bean's current selection.
                            if (formField != null && StringUtils.equals("relationApply", formField.getFieldCode())) {
                                Map<String, Object> extraAttrMap = new HashMap<String, Object>(0);
                                extraAttrMap.put("data", JSON.toJSON(applyItems).toString());
                                extraAttrMap.put("value", bean.getRelationApplyId());
                                formField.setExtraAttrMap(extraAttrMap);
                            }
                            // Every field coded "beneficiary", in any form, gets the beneficiary
                            // options and the header beneficiary id as its value.
                            if (formField != null && StringUtils.equals("beneficiary", formField.getFieldCode())) {
                                Map<String, Object> extraAttrMap = new HashMap<String, Object>(0);
                                extraAttrMap.put("data", JSON.toJSON(beneficiaryItems).toString());
                                extraAttrMap.put("value", bean.getBeneficiaryId());
                                formField.setExtraAttrMap(extraAttrMap);
                            }
                            // On the item form, the beneficiary column is shown only when the
                            // header type is "Y". The block above has just attached a map to this
                            // same field, so the condition goes into that map.
                            if (formField != null && StringUtils.equals("beneficiary", formField.getFieldCode())
                                    && "finReimburseItem".equals(form.getFormCode())) {//代他人控制受益人显示
                                Map<String, Object> extraAttrMap = formField.getExtraAttrMap();
                                if (extraAttrMap == null) extraAttrMap = new HashMap<>();
                                extraAttrMap.put("ifShow", "finReimburse.type.id=='Y'");
                            }

                        }
                    }
                }
            }
            params.put("module", module);
        }
        //查询领导用户列表
        List<SecureUser> leaderUsers = securityFacade.retriveActiveUsersInOneOrgWithSpecificGroup("ITC_INV_LEADER", null, null);
        List<String> leaderIds = new ArrayList<>();
        for (SecureUser secureUser : leaderUsers) {
            leaderIds.add(secureUser.getId());
        }
        params.put("leaderIds", leaderIds);

        return params;
    }
}
