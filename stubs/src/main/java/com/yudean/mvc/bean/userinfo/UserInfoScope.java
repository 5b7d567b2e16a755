// Stand-in for the platform: the current request and signed-in user (one instance, and so one Page, per request).
package com.yudean.mvc.bean.userinfo;

import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UserInfoScope {
	private final HttpServletRequest request;
	private final SecureUser secureUser;
	private final Page<Object> page = new Page<Object>();

	/** request、secureUser 均可为null（无请求或未登录） */
	public UserInfoScope(HttpServletRequest request, SecureUser secureUser) {
		this.request = request;
		this.secureUser = secureUser;
	}

	public String getParam(String name) {
		return request == null ? null : request.getParameter(name);
	}

	@SuppressWarnings("unchecked")
	public <T> Page<T> getPage() {
		return (Page<T>) page;
	}

	public SecureUser getSecureUser() {
		return secureUser;
	}

	public String getUserId() {
		return secureUser == null ? null : secureUser.getId();
	}

	public String getSiteId() {
		return secureUser == null ? null : secureUser.getCurrentSite();
	}

	/** 用户所属的第一个组织的编码 */
	public String getOrgId() {
		List<?> orgs = secureUser == null ? null : secureUser.getOrganizations();
		return orgs == null || orgs.isEmpty() ? null : ((Organization) orgs.get(0)).getCode();
	}
}
