/*
 * Shows a finance application, looked up by its flow number, to the mobile approval client, and
 * carries out approval actions on it. retrieveWorkflowFormDetails fills a RetContentBean with
 * content blocks (form key-values, a per-detail table list and opinions), attachments taken from
 * the application's attach string, and workflow flows found through a process key built from site
 * and apply type. Field lists and group names come from financeEip.properties, where each entry
 * has the form "label#@#fieldName" and the field is read from the bean by name. processWorkflow
 * passes approve, rollback or stop to CommonFinToEipMobile and reports 1 or -1. Failures are
 * logged and a partly filled bean is returned instead of being thrown.
 */
package com.lorvavik.finance.listener;

import com.lorvavik.attendance.vo.AttendanceEipList;
import com.lorvavik.facade.util.FlowEipUtil;
import com.lorvavik.finance.bean.FinanceManagementApply;
import com.lorvavik.finance.dao.FinanceManagementApplyDao;
import com.lorvavik.finance.service.EipFormatService;
import com.lorvavik.finance.service.FinanceManagementApplyService;
import com.lorvavik.finance.util.CommonFinToEipMobile;
import com.lorvavik.finance.util.CommonInvokeUtil;
import com.lorvavik.finance.util.PropertyUtil;
import com.lorvavik.finance.vo.FinanceMainDetailVo;
import com.lorvavik.finance.vo.FinanceManagementApplyDtlVo;
import com.yudean.interfaces.interfaces.EipMobileInterface;
import com.yudean.itc.annotation.EipAnnotation;
import com.yudean.itc.dao.support.AttachmentMapper;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.interfaces.eip.mobile.ParamDetailBean;
import com.yudean.itc.dto.interfaces.eip.mobile.ParamProcessBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetAttachmentBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetContentBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetContentInLineBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetFlowsBean;
import com.yudean.itc.dto.interfaces.eip.mobile.RetKeyValue;
import com.yudean.itc.dto.interfaces.eip.mobile.RetProcessBean;
import com.yudean.itc.dto.support.AppEnum;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcEnumConfService;
import com.yudean.mvc.service.ItcMvcService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@EipAnnotation("financeEip")
@Component
public class FinanceApplyToEipMobile implements EipMobileInterface {
	
	
	private Logger log = Logger.getLogger(FinanceApplyToEipMobile.class);
	@Autowired
	EipFormatService eipFormatService;
	@Autowired
	FinanceManagementApplyService financeManagementApplyService;
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	private CommonFinToEipMobile emc;
	@Autowired
	private AttachmentMapper attachmentMapper; 
	@Autowired
	private FinanceManagementApplyDao financeManagementApplyDao;
	@Autowired
	private ItcEnumConfService itcEnumConfService;



	/**
	 * Content, attachments and flows are set in that order inside one try block, so a failure in
	 * an early step skips the later ones and the client gets a bean with only the earlier parts
	 * set.
	 */
	@Override
	public RetContentBean retrieveWorkflowFormDetails(
			ParamDetailBean eipmobileparambean) {
		RetContentBean efdb = new RetContentBean();
		String flowNo = eipmobileparambean.getFlowNo();
		String processId = eipmobileparambean.getProcessId();
		try {
			UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
			List<RetContentInLineBean> forms = assembleContent(flowNo,processId);
			efdb.setContent(forms);
			List<RetAttachmentBean> attachements = assembleAttachements(flowNo, attachmentMapper);
			efdb.setAttachments(attachements);
			String processDefKey = getDefKeyByflowNo(flowNo);
			List<RetFlowsBean> flows = emc.assembleFlows(userInfo, processId, processDefKey);
			efdb.setFlows(flows);		
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		} catch (Throwable e) {
			log.error(e.getMessage(),e);
		}
		return efdb;
	}


	/**
	 * Builds the key by joining "finance", the lower-cased site id and the apply type; site "ABC"
	 * with type "managementcostapply" gives "financeabcmanagementcostapply". When no application
	 * is found, both parts stay empty and the key is just "finance".
	 */
	private String getDefKeyByflowNo(String flowNo) {
		FinanceManagementApply financeManagementApply = financeManagementApplyService.queryFinanceManagementApplyById(flowNo);
		String siteId = "";
		String applyType = "";
		if(financeManagementApply!=null){
			siteId = financeManagementApply.getSiteid();
			applyType = financeManagementApply.getApplyType();
		}
		return "finance" + siteId.toLowerCase() + applyType;
	}

	/**
	 * Queries the application by flow number a second time; a blank attach string gives an empty
	 * list rather than calling FlowEipUtil.
	 */
	private List<RetAttachmentBean> assembleAttachements(String flowNo, AttachmentMapper attachmentMapper) {
		FinanceManagementApply financeManagementApply = financeManagementApplyService.queryFinanceManagementApplyById(flowNo);
		String attach = financeManagementApply.getAttach();
		List<RetAttachmentBean> retAttachmentBeans = new ArrayList<RetAttachmentBean>();
		if(StringUtils.isNotBlank(attach)){
			retAttachmentBeans = FlowEipUtil.assembleAttachements(attach, attachmentMapper);
		}
		return retAttachmentBeans;
	}


	/**
	 * Builds a new PropertyUtil on financeEip.properties for every lookup, so no property state is
	 * kept between calls.
	 */
	private String getPropertiesVal(String key) { 
		PropertyUtil propertyUtil = new PropertyUtil("financeEip.properties");
		return propertyUtil.getProperty(key);
	}

	/**
	 * Returns three blocks in a fixed order: form, list, opinions. Only "managementcostapply"
	 * gives the list block a value; for "businessentertainment" and any other type it stays an
	 * empty bean. When no application matches the id, null is returned and becomes the content.
	 */
	private List<RetContentInLineBean> assembleContent(String id,String processId) throws Throwable {
		List<RetContentInLineBean> epbList = new ArrayList<RetContentInLineBean>();
		RetContentInLineBean rcilbForm = new RetContentInLineBean();
		RetContentInLineBean rcilbOpi = new RetContentInLineBean();
		RetContentInLineBean rcilbList = new RetContentInLineBean();
		
		FinanceManagementApplyDtlVo financeManagementApplyDtlVo = financeManagementApplyDao.queryFinanceManagementApplyById(id);
		
		if(financeManagementApplyDtlVo!=null){
			if("managementcostapply".equals(financeManagementApplyDtlVo.getApplyType())){
				rcilbList.setValue(getFMAListMessage(financeManagementApplyDtlVo));
			}else if("businessentertainment".equals(financeManagementApplyDtlVo.getApplyType())){
				
			}
			rcilbOpi = emc.assembleOpinions(processId);
			rcilbForm = settingFormData(financeManagementApplyDtlVo);
			
			epbList.add(rcilbForm);
			epbList.add(rcilbList);
			epbList.add(rcilbOpi);
			return epbList;
		}else{
			return null;
		}
		
	}
	
	/**
	 * Makes one map per detail row, each with a "title" and a "rows" table block; a null detail
	 * list gives an empty result.
	 */
	private List<Object> getFMAListMessage(
			FinanceManagementApplyDtlVo financeManagementApplyDtlVo)
			throws Exception {
		List<Object> results = new ArrayList<Object>();
		List<FinanceMainDetailVo> financeMainDetailVos = financeManagementApplyDtlVo.getFinanceMainDetailVos();
		if(financeMainDetailVos!=null){
			for (int i = 0; i < financeMainDetailVos.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				FinanceMainDetailVo financeMainDetail = financeMainDetailVos.get(i);
				// The title wraps the amount in fixed text; for example, an amount of 1200 appears
				// between the prefix and the suffix as "1200".
				map.put("title", "金额" + financeMainDetail.getAmount() + "元");
				map.put("rows", toFMDplanMap(financeMainDetail));
				results.add(map);					
			}
			return results;			
		}
		return results;
	}
	
	/**
	 * Splits eip2ManagementCostApplyList on commas; an entry such as "Amount#@#amount" becomes the
	 * key "Amount" with the detail's amount field as its value, and date fields are formatted as
	 * yyyy-MM-dd HH:mm. Every row goes into a single AttendanceEipList, which is the table's only
	 * value.
	 */
	private Object toFMDplanMap(FinanceMainDetailVo financeMainDetail) throws Exception{
		RetContentInLineBean palem = new RetContentInLineBean();
		palem.setFoldable(true);
		palem.setIsShow(true);
		palem.setName(getPropertiesVal("eip2ManagementCostApplyListGroupName"));
		palem.setType(RetContentInLineBean.Type.Table);
		List<Object> rkvList = new ArrayList();
		String[] listField = getPropertiesVal("eip2ManagementCostApplyList").split(",");
		AttendanceEipList emfi = new AttendanceEipList();
		List<RetKeyValue> rows = new ArrayList<RetKeyValue>();
		for (String lField : listField) {
			String[] fieldContent = lField.split("#@#");
			String fieldKey = fieldContent[0];
			String fieldVal = CommonInvokeUtil.getFieldValueByFieldName(financeMainDetail,fieldContent[1],"yyyy-MM-dd HH:mm");
			rows.add(new RetKeyValue(fieldKey,fieldVal));
		}
		emfi.setRows(rows);
		rkvList.add(emfi);
		palem.setValue(rkvList);
		return palem;
	}
	
	
	/**
	 * Changes the passed bean in place: the subject code is swapped for its label and the travel
	 * flag for a display string. Both changes happen before formatValue and before the fields are
	 * read, so the form shows the converted values.
	 */
	private RetContentInLineBean settingFormData(FinanceManagementApply financeManagementApply) throws Throwable {
		RetContentInLineBean pafem = new RetContentInLineBean();
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		pafem.setFoldable(true);
		pafem.setIsShow(true);
		Page<AppEnum> pagelist = itcEnumConfService.queryBEnumList(userInfo, "FIN_SUBJECT", userInfo.getSiteId());
		List<AppEnum> appList = pagelist.getResults();
		//科目编码转为名称
		for (AppEnum ae : appList) {
			// The first enum entry whose code matches wins; if none matches, the subject keeps its
			// raw code.
			if(ae.getCode().equals(financeManagementApply.getSubject())){
				financeManagementApply.setSubject(ae.getLabel());
				break;
			}
		}
		//是否出差
		if("Y".equals(financeManagementApply.getOutProvinceTravel())){
			financeManagementApply.setOutProvinceTravel("是");
		}else{
			financeManagementApply.setOutProvinceTravel("否");
		}
		pafem.setName(getPropertiesVal("eip2Finance" + financeManagementApply.getApplyType() + "FormGroupName"));// 表单信息组名字
		pafem.setType(RetContentInLineBean.Type.KeyValue);
		List<Object> rkvList = new ArrayList();//获取配置	
		// Site id "ABC", apply type "managementcostapply" and a null type give
		// "eip2ABCmanagementcostapplyForm". Unlike the process key, the site id keeps its case
		// here.
		String proName = "eip2" + financeManagementApply.getSiteid() + financeManagementApply.getApplyType() + (financeManagementApply.getType()==null?"":financeManagementApply.getType()) + "Form";
		String[] formField = getPropertiesVal(proName).split(",");
		// Must run after the subject and travel conversions and before the loop below, because the
		// loop reads the formatted bean.
		eipFormatService.formatValue(financeManagementApply);
		for (String ffield : formField) {
			String[] fieldContent = ffield.split("#@#");
			String fieldKey = fieldContent[0];
			String fieldVal = CommonInvokeUtil.getFieldValueByFieldName(financeManagementApply,fieldContent[1],"yyyy-MM-dd HH:mm");
			rkvList.add(new RetKeyValue(fieldKey,fieldVal));
		}
		pafem.setValue(rkvList);
		return pafem;
	}
	
	/**
	 * flowID "next" commits to the next step with the chosen users, "rollback" returns to the
	 * previous step, and any other value, null included, stops the process. Retcode 1 with
	 * "success" is set only when the call returns true; a false result or an exception gives -1
	 * with no message.
	 */
	public RetProcessBean processWorkflow(ParamProcessBean eipmobileparambean) {
		RetProcessBean emrb = new RetProcessBean();
		String flowId = eipmobileparambean.getFlowID();
		String opinion = eipmobileparambean.getOpinion();
		String processId = eipmobileparambean.getProcessId();
		List<String> nextUser = eipmobileparambean.getNextUser();
		boolean flag = false;
		try {
			UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
			if("next".equals(flowId)){
				flag = emc.commitToNextLink(userInfo, opinion, nextUser, processId);
			}else if("rollback".equals(flowId)){
				flag = emc.returnToPreviousLink(userInfo, opinion, processId);
			}else {
				flag = emc.toStopCurProcess(userInfo, opinion, processId);
			}
			if(flag){
				emrb.setRetcode(1);
				emrb.setRetmsg("success");
			}else{
				emrb.setRetcode(-1);
			}
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			emrb.setRetcode(-1);
		}
		return emrb;
	}
	
	
}
