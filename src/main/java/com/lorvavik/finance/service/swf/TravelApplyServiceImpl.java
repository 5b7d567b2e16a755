/*
 * Prepares travel applies for the workflow before they are saved. When no business URL is set,
 * fixWFBean fills in a default view URL. It keeps the business description in step with the
 * description cut to 200 characters. For drafts only, it puts the trip length, the operator's
 * roles and a department-leader flag into the related data map, where later workflow steps can
 * read them.
 */
package com.lorvavik.finance.service.swf;

import com.lorvavik.finance.bean.TravelApply;
import com.yudean.itc.annotation.CUDTarget;
import com.yudean.itc.annotation.Operator;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.itc.util.DateFormatUtil;
import com.yudean.itc.util.data.DataFormatUtil;
import com.yudean.itc.util.data.UserUtil;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class TravelApplyServiceImpl extends
        com.lorvavik.finance.service.core.TravelApplyServiceImpl {
    @Autowired
    private IAuthorizationManager authManager;
    @Override
    public void fixWFBean(@CUDTarget TravelApply bean,
            @Operator SecureUser operator) throws Exception {
        if(StringUtils.isBlank(bean.getBusinessUrl()))
            bean.setBusinessUrl("finance/travelApply/detailPage.do?mode=view&id="+bean.getBusinessId());
        // The description is cut to 200 characters, and the business description is overwritten
        // only when it differs from that value.
        String description = DataFormatUtil.substr(bean.getDescription(),200);
        if(!description.equals(bean.getBusinessDesc())){
            bean.setBusinessDesc(description);
        }
        //设置计算出差天数的基础数据
        double dateDiff = DateFormatUtil.dateDiff("dd", bean.getStartDate(), bean.getEndDate())+1;
        String userRole = UserUtil.getRoleStrByUser(operator);
        // Only drafts get the computed values in their related data map, so records in any other
        // status keep what they already had.
        if("草稿".equals(bean.getWfStatus())) {
            bean.getRelatedDataMap().put("travelDay", dateDiff);
            bean.getRelatedDataMap().put("userRole", userRole);
            bean.getRelatedDataMap().put("isDeptLeader", isDeptLeader(bean.getParticipantIds()));
        }
    }
    
    /**
     * Returns "Y" when any SWF_BMLD user id is one of the comma-separated ids. Otherwise,
     * including an empty group, returns "N".
     */
    private Object isDeptLeader(String ids) {
        //判断部门领导角色负责人
        List<SecureUser> bmjlList = authManager.retriveUsersWithSpecificGroup("SWF_BMLD", null,true,true);
        String result = "N";
        // The loop does not stop at the first match, and once the result is "Y" it stays "Y".
        for (SecureUser secureUser : bmjlList) {
            if(ArrayUtils.contains(ids.split(","), secureUser.getId()))
                result = "Y";
        }
        return result;
    }
}
