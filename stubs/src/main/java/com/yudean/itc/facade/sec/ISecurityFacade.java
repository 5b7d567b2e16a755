// Stand-in for the platform: security facade (users by role / group within an organisation scope).
package com.yudean.itc.facade.sec;

import java.util.List;

import com.yudean.itc.dto.sec.SecureUser;

public interface ISecurityFacade {
	/** scope: "U" = orgId and its parents, "D" = orgId and its descendants; orgId null = every org */
	List<SecureUser> retriveActiveUsersInOneOrgWithSpecificRole(String roleId, String orgId, String scope);

	List<SecureUser> retriveActiveUsersInOneOrgWithSpecificGroup(String groupId, String orgId, String scope);

	List<SecureUser> retriveActiveUsersWithSpecificGroup(String groupId, String orgId, String scope);
}
