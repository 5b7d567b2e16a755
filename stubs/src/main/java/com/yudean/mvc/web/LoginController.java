// Stand-in for the platform: sign-in without password, login.do?userId= puts the user into the HTTP session.
package com.yudean.mvc.web;

import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.mvc.service.ItcMvcService;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class LoginController {
	@Autowired
	private IAuthorizationManager authorizationManager;

	@RequestMapping("/login")
	public Map<String, Object> login(@RequestParam(value = "userId", required = false) String userId, HttpSession session) {
		Map<String, Object> result = new HashMap<String, Object>();
		if (userId == null || authorizationManager.retriveUserById(userId, null) == null) {
			result.put("result", "fail");
			result.put("msg", "no such user: " + userId);
			return result;
		}
		session.setAttribute(ItcMvcService.SESSION_USER_ID, userId);
		result.put("result", "success");
		result.put("userId", userId);
		return result;
	}
}
