/*
 * Adapts the core entertainment-application service for the GWC site. It injects the DAO into both
 * this class and its base, and adds a list of candidate leaders to the page parameters. Before a
 * workflow step it also fills the workflow link and description fields. Only the authorization
 * manager of the two injected security beans is used here.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.lorvavik.finance.dao.BusinessEntertainApplyDao;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.facade.sec.ISecurityFacade;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.itc.util.data.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class BusinessEntertainApplyServiceImpl extends
		com.lorvavik.finance.service.core.BusinessEntertainApplyServiceImpl {
	@Autowired
	ISecurityFacade iSecurityFacade;
	@Autowired
	IAuthorizationManager authorizationManager;
	@Override
	@Autowired
	protected void setBusinessEntertainApplyDao(BusinessEntertainApplyDao dao) {
		// Both assignments matter: the field serves this subclass, and setDao hands the same DAO
		// to the generic base service.
		this.businessEntertainApplydao = dao;
		this.setDao(dao);
	}
	@Override
	public Map<String, Object> getPageParams(BusinessEntertainApply bean,SecureUser operator) throws Exception {
		Map<String, Object> result=super.getPageParams(bean, operator);
		// GWC 站点中拥有 GWC_ZGFZ 角色的用户，每项为 [id, 姓名]
		List<SecureUser> secureUserList = authorizationManager.retriveUsersWithSpecificRoleAndSite("GWC_ZGFZ", "GWC");
		List<Object> participantLeaderList = new ArrayList<Object>();
		for(SecureUser user : secureUserList){
				// Each user becomes a two-element list, so the result holds the id at index 0 and
				// the name at index 1.
				List<String> arr = new ArrayList<>();
				arr.add(user.getId());
				arr.add(user.getName());
				participantLeaderList.add(arr);
			}
		result.put("participantLeaderList", participantLeaderList);
		return result;
	}
	@Override
	public void fixWFBean(BusinessEntertainApply bean, SecureUser operator) throws Exception {
		// A view link is filled in only when none is set, so an existing URL is kept.
		if(StringUtils.isBlank(bean.getBusinessUrl())){
		bean.setBusinessUrl("finance/businessEntertainApply/detailPage.do?mode=view&id="+bean.getBusinessId());
		}
		// The business description mirrors the description cut to 200 by DataFormatUtil.substr,
		// and is set only when it differs from the current value.
		String desc = DataFormatUtil.substr(bean.getDescription(),200);
		if(!desc.equals(bean.getBusinessDesc())){
			bean.setBusinessDesc(desc);
		}
	
		
	}
}
