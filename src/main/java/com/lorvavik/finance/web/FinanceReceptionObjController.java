/*
 * Answers a request for reception objects by reading the "fid" parameter from the current
 * user-info scope and returning the service's list for it.
 */
package com.lorvavik.finance.web;

import com.lorvavik.finance.bean.FinanceReceptionObj;
import com.lorvavik.finance.service.FinanceReceptionObjService;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("finance/finReceptionObj")
public class FinanceReceptionObjController {
	@Autowired
	FinanceReceptionObjService finReceptionObjService;
	@Autowired
	ItcMvcService itcMvcService;
    Logger logger = Logger.getLogger(FinanceReceptionObjController.class);
	
    @RequestMapping("/queryfinReceptionObj")
	public List<FinanceReceptionObj> queryFinReceptionObj() throws JsonParseException, Exception {
    	 // The empty list is only a starting value and is always replaced by the service result.
    	 List<FinanceReceptionObj> result = new ArrayList<FinanceReceptionObj>();
    	 UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
    	 // Whatever getParam gives for "fid", including an absent value, is passed to the service
    	 // unchanged, with no check here.
    	 String fid = userInfoScope.getParam("fid");
    	 result = finReceptionObjService.getFinanceReceptionObjByFid(fid);
		 return result;
	  }
}
