/*
 * Extends the core travel-application service for the GWC site. Before a workflow step it fills
 * the workflow link and description, and for drafts it stores derived values in the related data
 * map.
 */
package com.lorvavik.finance.service.gwc;

import com.lorvavik.finance.bean.TravelApply;
import com.yudean.itc.annotation.CUDTarget;
import com.yudean.itc.annotation.Operator;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.util.DateFormatUtil;
import com.yudean.itc.util.data.DataFormatUtil;
import com.yudean.itc.util.data.UserUtil;

import org.apache.commons.lang3.StringUtils;

public class TravelApplyServiceImpl extends com.lorvavik.finance.service.core.TravelApplyServiceImpl {

	@Override
	public void fixWFBean(@CUDTarget TravelApply obj, @Operator SecureUser operator) throws Exception {
		// A view link is added only when none is set; below, the description is the name cut to
		// 200, set only if it changed.
		if(StringUtils.isBlank(obj.getBusinessUrl())){
			obj.setBusinessUrl("finance/travelApply/detailPage.do?mode=view&id="+obj.getBusinessId());
		}
		String desc = DataFormatUtil.substr(obj.getName(),200);
		if(!desc.equals(obj.getBusinessDesc())){
			obj.setBusinessDesc(desc);
		}
		
		// One is added to the day difference so both the start and end days count, e.g. a dateDiff
		// of 2 gives 3 days.
		double travelDay =(DateFormatUtil.dateDiff("dd",obj.getStartDate() ,obj.getEndDate()))+1.0;  
		String userRole =UserUtil.getRoleStrByUser(operator);
		String departmentId =UserUtil.getDetpidFromSecureUser(operator);
		// Only a draft (草稿) gets travelDay, the operator's role string and the department id in
		// its related data map.
		if(("草稿").equals(obj.getWfStatus())){
			obj.getRelatedDataMap().put("travelDay", travelDay);
			obj.getRelatedDataMap().put("userRole", userRole);
			obj.getRelatedDataMap().put("departmentId", departmentId);
		}
	}
}
