/*
 * Extends the core travel-apply service to complete workflow fields before saving: a default view
 * URL when none is set, and a description cut to 200 characters from the name. For drafts only, it
 * also stores the travel day count and the operator's role string in the related-data map.
 */
package com.lorvavik.finance.service.hyg;

import com.lorvavik.finance.bean.TravelApply;
import com.yudean.itc.annotation.CUDTarget;
import com.yudean.itc.annotation.Operator;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.util.DateFormatUtil;
import com.yudean.itc.util.data.DataFormatUtil;
import com.yudean.itc.util.data.UserUtil;

import org.apache.commons.lang3.StringUtils;

public class TravelApplyServiceImpl extends com.lorvavik.finance.service.core.TravelApplyServiceImpl{

	@Override
	public void fixWFBean(@CUDTarget TravelApply bean,@Operator SecureUser operator) throws Exception {
		if(StringUtils.isBlank(bean.getBusinessUrl())){
			bean.setBusinessUrl("finance/travelApply/detailPage.do?mode=view&id="+bean.getBusinessId());
		}
		String desc = DataFormatUtil.substr(bean.getName(), 200);
		if(!desc.equals(bean.getBusinessDesc())){
			bean.setBusinessDesc(desc);
		}
		
		// The day count includes both ends; for example, a trip starting and ending on the same
		// date gives 0 + 1 = 1, and the 3rd to the 5th gives 3.
		double travelDay = DateFormatUtil.dateDiff("dd", bean.getStartDate(), bean.getEndDate()) + 1.0;
		String userRole = UserUtil.getRoleStrByUser(operator);


		// Only claims whose workflow status is the draft label receive these extra entries.
		if("草稿".equals(bean.getWfStatus())){
			bean.getRelatedDataMap().put("travelDay", travelDay);
			bean.getRelatedDataMap().put("userRole", userRole);
		}
	}
}
