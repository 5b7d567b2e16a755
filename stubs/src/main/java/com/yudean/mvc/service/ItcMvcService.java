// Stand-in for the platform: MVC helper service (current user and request, user profiles, page and JSON results).
package com.yudean.mvc.service;

import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.bean.userinfo.UserInfo;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.view.ModelAndViewAjax;
import com.yudean.mvc.view.ModelAndViewPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class ItcMvcService {
	/** 会话中登录用户id的属性名（login.do写入） */
	public static final String SESSION_USER_ID = "userId";
	private static final String SCOPE_ATTR = UserInfoScope.class.getName();

	@Autowired
	private IAuthorizationManager authorizationManager;

	/** 当前请求及登录用户；同一请求、同一用户返回同一对象 */
	public UserInfoScope getUserInfoScopeDatas() {
		RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
		if (!(attrs instanceof ServletRequestAttributes)) {
			return new UserInfoScope(null, null);
		}
		HttpServletRequest request = ((ServletRequestAttributes) attrs).getRequest();
		HttpSession session = request.getSession(false);
		String userId = session == null ? null : (String) session.getAttribute(SESSION_USER_ID);
		UserInfoScope scope = (UserInfoScope) request.getAttribute(SCOPE_ATTR);
		if (scope == null || !StringUtils.equals(scope.getUserId(), userId)) {
			SecureUser user = userId == null ? null : authorizationManager.retriveUserById(userId, null);
			scope = new UserInfoScope(request, user);
			request.setAttribute(SCOPE_ATTR, scope);
		}
		return scope;
	}

	public UserInfo getUserInfoById(String userId) {
		return getUserInfo(userId, null);
	}

	public UserInfo getUserInfo(String userId, String siteId) {
		SecureUser user = authorizationManager.retriveUserById(userId, siteId);
		if (user == null) {
			return null;
		}
		UserInfo info = new UserInfo();
		info.setUserId(user.getId());
		info.setUserName(user.getName());
		info.setSiteId(user.getCurrentSite());
		return info;
	}

	/** JSP页面，view如 "reimburse/reimburse/detail.jsp" */
	public ModelAndViewPage Pages(String view, String key, Object value) {
		return new ModelAndViewPage(view, key, value);
	}

	public ModelAndViewAjax jsons(Object data) {
		return new ModelAndViewAjax(data);
	}
}
