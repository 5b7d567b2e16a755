/*
 * Extends the core business-entertainment service so that loaded records carry readable leader
 * names and so that form pages get the data they need. The injected DAO is stored in this class
 * and also handed to the base class, so both use the same instance. queryById turns the stored
 * comma-separated leader ids into a comma-separated list of user names. getPageParams returns a
 * map holding the workflow module, if one is found, and the active members of the ITC_INV_LEADER
 * group.
 */
package com.lorvavik.finance.service.itc;

import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.lorvavik.finance.dao.BusinessEntertainApplyDao;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.facade.sec.ISecurityFacade;
import com.yudean.mvc.bean.module.Module;
import com.yudean.mvc.bean.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class BusinessEntertainApplyServiceImpl extends
        com.lorvavik.finance.service.core.BusinessEntertainApplyServiceImpl {

    @Autowired
    ISecurityFacade iSecurityFacade;

    @Override
    @Autowired
    protected void setBusinessEntertainApplyDao(BusinessEntertainApplyDao businessEntertainApplydao) {
        this.businessEntertainApplydao = businessEntertainApplydao;
        // Passing the DAO to setDao lets the inherited generic methods share the DAO that
        // queryById reads from here.
        setDao(businessEntertainApplydao);
    }
    
    @Override
    public BusinessEntertainApply queryById(String id) throws Exception {
        BusinessEntertainApply businessEntertainApply = businessEntertainApplydao.queryById(id);
        String participantLeaderStrs = "";
        String participantLeaderIds = businessEntertainApply.getParticipantLeader();
        // When the stored leader ids are blank, the name field is left unset.
        if(StringUtil.isNotBlank(participantLeaderIds)) {
        	String[] ids = participantLeaderIds.split(",");
        	for (int i = 0; i < ids.length; i++) {
        		UserInfo user = itcMvcService.getUserInfoById(ids[i]);
        		participantLeaderStrs += user.getUserName()+",";
        	}
           	// Drops the trailing comma the loop adds after each name, so that for example
           	// "Ann,Bob," becomes "Ann,Bob".
           	participantLeaderStrs =  participantLeaderStrs.substring(0,participantLeaderStrs.length()-1);
           	businessEntertainApply.setParticipantLeaderName(participantLeaderStrs);
        }
        return businessEntertainApply;
    }
    
    @Override
    public Map<String, Object> getPageParams(BusinessEntertainApply bean,
            SecureUser operator) throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();
        // 获得流程模板信息
        Module module = moduleService.queryByCode(bean.getBusinessType(), bean.getSiteid());
        // When no module matches the business type and site, the map has no "module" key.
        if(module != null){
            moduleService.queryDetail(module, operator);
            result.put("module", module);
        }
        
        List<SecureUser> list = iSecurityFacade.retriveActiveUsersWithSpecificGroup("ITC_INV_LEADER", null, null);
        // Each active group member becomes a two-element list of the user's id followed by their
        // name.
        List<List<String>> datas = new ArrayList<List<String>>();
        for(SecureUser user : list) {
            List<String> data = new ArrayList<String>();
            data.add(user.getId());
            data.add(user.getName());
            datas.add(data);
        }
        result.put("participantLeaderList", datas);

        return result;
    }
}
