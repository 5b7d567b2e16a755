/*
 * Computes the total and display fields of a finance main record for the GWC site. caculateAmount
 * sums the cost amounts that viewFinanceDetail fetches. changeNameByCode turns reception-type
 * codes into labels from the FIN_PROJECT_TYPE enumeration via getAppEnumObj, then copies the
 * finance type, applicant and description from the JSON form data.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.finance.bean.FinanceMain;
import com.lorvavik.finance.dao.FinancePageConfigDao;
import com.lorvavik.finance.service.FinanceMainDetailService;
import com.lorvavik.finance.service.FinanceSpecialService;
import com.lorvavik.finance.util.FinanceUtil;
import com.lorvavik.finance.vo.FinanceMainDetailCostVo;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.support.AppEnum;
import com.yudean.itc.manager.support.IEnumerationManager;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class FinanceSpecialServiceImpl implements FinanceSpecialService {
	
	@Autowired
	@Qualifier("FinanceMainDetailServiceImpl")
	FinanceMainDetailService financeMainDetailService;
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	private IEnumerationManager iEnumManager;
	@Autowired
	FinancePageConfigDao financePageConfigDao;
	@Override
	public FinanceMain caculateAmount(FinanceMain fm) {
		// The sum covers only the results of the single page that viewFinanceDetail fetches with
		// page size 100; amounts are added as doubles.
		List<FinanceMainDetailCostVo> detailCostPage = viewFinanceDetail(fm.getFid()).getResults();
		double amount = 0;
        for (FinanceMainDetailCostVo temp : detailCostPage) { 
        	amount +=temp.getAmount();
        }
		fm.setTotal_amount(amount);
		return fm;
	}
	@Override
	public FinanceMain changeNameByCode(FinanceMain financeMain, String siteid,String formData) {
		String finance_typeid = financeMain.getFinance_typeid();
		// A blank type defaults to "only", and is replaced below by any non-blank finance_typeid
		// found in the form data.
		if(StringUtils.isBlank(finance_typeid)){
			financeMain.setFinance_typeid("only");
		}
		financeMain.setReceptionType(financeMain.getReceptionType());
		StringBuffer projectName = new StringBuffer(64);
		String projectIds = financeMain.getReceptionType();
		AppEnum projectEnum;
		// A leading comma marks a list of codes. ",A,B" is stripped to "A,B" and split, and each
		// label is appended with a comma, so labels LA and LB give "LA,LB" once the last comma is
		// cut. An unknown code adds an empty segment.
		if(StringUtils.isNotBlank(projectIds) && projectIds.indexOf(",") == 0){
			projectIds = projectIds.substring(1);
			String[] split = projectIds.split(",");
			for (int i= 0; i< split.length; i++){
				projectEnum=getAppEnumObj("FIN_PROJECT_TYPE" , split[i],siteid);
				projectName.append(projectEnum == null ? "" : projectEnum.getLabel()).append(",");
			}
			financeMain.setOccurPlace(projectName.substring(0, projectName.length()-1));
		}else{
			// Otherwise the whole value is looked up as one code, and a missing label leaves the
			// place empty.
			projectEnum=getAppEnumObj("FIN_PROJECT_TYPE" , financeMain.getReceptionType(),siteid);
			projectName.append(projectEnum == null ? "" : projectEnum.getLabel());
			financeMain.setOccurPlace(projectName.toString());
		}
		// 设置费用类型
		String oldfinance_typeid = FinanceUtil.getJsonFieldString(formData, "finance_typeid");
		if(StringUtils.isNotBlank(oldfinance_typeid)){
			financeMain.setFinance_typeid(oldfinance_typeid);
			// Only the codes only, other and more get a label (self, someone else, several people
			// reimbursing); any other code keeps the existing finance_type.
			if(oldfinance_typeid.equals("only")){
				financeMain.setFinance_type("自己报销");
			}else if(oldfinance_typeid.equals("other")){
				financeMain.setFinance_type("他人报销");
			}else if(oldfinance_typeid.equals("more")){
				financeMain.setFinance_type("多人报销");
			}
		}
		// 设置申请人
		String applyName = FinanceUtil.getJsonFieldString(formData, "applyName");
		financeMain.setApplyName(applyName);
		// Newlines in the description become a literal backslash followed by n, which keeps the
		// text on one line.
		String description=FinanceUtil.getJsonFieldString(formData, "description").replaceAll("\n", "\\\\n");
		financeMain.setDescription(description);
		return financeMain;
	}
	private Page<FinanceMainDetailCostVo> viewFinanceDetail(String fid) {
		// The page belongs to the shared user scope, so its size is raised to 100 for this query
		// and restored afterwards, leaving later paging unaffected.
		UserInfoScope userInfoScope=itcMvcService.getUserInfoScopeDatas();
		Page<FinanceMainDetailCostVo> page=userInfoScope.getPage();
		int pageSize=page.getPageSize();
		page.setPageSize(100);
		financeMainDetailService.queryFinanceMainDetailList(page, userInfoScope, fid);
		page.setPageSize(pageSize);
		return page;
	}
	private AppEnum getAppEnumObj(String cat , String statusKey,String siteid){
		// A site-specific entry is preferred; if none matches, an entry with site id "NaN" is used
		// instead. In each pass the last match wins, and null is returned when neither exists.
		List<AppEnum> tempList = iEnumManager.retrieveEnumeration(cat,statusKey);
		AppEnum tempAppEnum = null;
		for(AppEnum temp : tempList){
			if(siteid.equals(temp.getSiteId())){
				tempAppEnum=temp;
			}
		}
		if(tempAppEnum ==null){
			for(AppEnum temp : tempList){
				if("NaN".equals(temp.getSiteId())){
					tempAppEnum=temp;
				}
			}
			return tempAppEnum;
		}
		return tempAppEnum;
	}
}
