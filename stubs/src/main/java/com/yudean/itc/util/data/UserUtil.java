// Stand-in for the platform: user helper.
package com.yudean.itc.util.data;

import java.util.stream.Collectors;

import com.yudean.itc.dto.sec.Role;
import com.yudean.itc.dto.sec.SecureUser;

public class UserUtil {
	/** 用户的角色 id，逗号分隔 */
	public static String getRoleStrByUser(SecureUser user) {
		return user.getRoles().stream().map(Role::getId).collect(Collectors.joining(","));
	}

	/** 用户的（第一个）部门编码，无组织为 null */
	public static String getDetpidFromSecureUser(SecureUser user) {
		return user.getOrganizations().isEmpty() ? null : user.getOrganizations().get(0).getCode();
	}
}
