// Stand-in for the platform: a page handler's @ReturnEnumsBind puts its categories' entries (user's site and "NaN") into the model as "enums".
package com.yudean.mvc.support;

import com.yudean.itc.annotation.ReturnEnumsBind;
import com.yudean.itc.util.json.JsonHelper;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcEnumConfService;
import com.yudean.mvc.service.ItcMvcService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class ReturnEnumsBindInterceptor implements HandlerInterceptor {
	@Autowired
	private ItcEnumConfService itcEnumConfService;
	@Autowired
	private ItcMvcService itcMvcService;

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView mav) {
		ReturnEnumsBind bind = handler instanceof HandlerMethod ? ((HandlerMethod) handler).getMethodAnnotation(ReturnEnumsBind.class) : null;
		if (bind == null || mav == null) {
			return;
		}
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		Map<String, Object> enums = new LinkedHashMap<String, Object>();
		for (String cat : bind.value().split(",")) {
			enums.put(cat, itcEnumConfService.queryBEnumList(userInfo, cat, userInfo.getSiteId()).getResults());
		}
		mav.addObject("enums", JsonHelper.toJsonString(enums));
	}
}
