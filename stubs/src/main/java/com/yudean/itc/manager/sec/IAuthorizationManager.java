// Stand-in for the platform: authorization manager (users by id, role, group, organisation).
package com.yudean.itc.manager.sec;

import java.util.List;

import com.yudean.itc.dto.sec.SecureUser;

public interface IAuthorizationManager {
	/** includeSubOrgs: also the users of orgId's descendants */
	List<SecureUser> retriveActiveUsersOfGivenOrg(String orgId, boolean includeSubOrgs, SecureUser operator);

	/** the user with its roles and organisations, null if unknown; siteId is not used (a user has one site) */
	SecureUser retriveUserById(String userId, String siteId);

	/** orgId null = every org; includeSubOrgs: also orgId's descendants; activeOnly: only active users */
	List<SecureUser> retriveUsersWithSpecificGroup(String groupId, String orgId, boolean includeSubOrgs, boolean activeOnly);

	List<SecureUser> retriveUsersWithSpecificRole(String roleId, String orgId, boolean includeSubOrgs, boolean activeOnly);

	/** users (active or not) of the site holding the role */
	List<SecureUser> retriveUsersWithSpecificRoleAndSite(String roleId, String siteId);
}
