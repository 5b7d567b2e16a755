// Stand-in for the platform: mobile approval hooks with a rollback hook.
package com.yudean.workflow.service.core;

import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.WFBean;

public interface ActivityMobileExtendService extends ActivityMobileService {
	void beforeRollbace(WFBean wfBean, SecureUser secureUser) throws Exception;
}
