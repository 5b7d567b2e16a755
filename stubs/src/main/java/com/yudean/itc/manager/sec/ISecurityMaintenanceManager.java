// Stand-in for the platform: security maintenance (user search, organisations).
package com.yudean.itc.manager.sec;

import java.util.List;

import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;

public interface ISecurityMaintenanceManager {
	/** active users whose id or name contains params.searchBy, of the operator's site unless params.ignoreSite is true */
	Page<SecureUser> retrieveUniqueUsers(Page<SecureUser> page, SecureUser operator);

	Organization selectOrgById(String orgId);

	List<Organization> selectOrgUserBelongsTo(String userId);
}
