// Stand-in for the platform: business hooks of the mobile approval module.
package com.yudean.workflow.service.core;

import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.WFBean;

public interface ActivityMobileService {
	WFBean queryDetailWithItem(String businessId, String siteId) throws Exception;

	void updateWithItem(WFBean wfBean, SecureUser secureUser) throws Exception;
}
