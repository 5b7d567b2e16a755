// Stand-in for the platform: homepage to-do facade.
package com.yudean.homepage.facade;

import java.util.List;

import com.yudean.homepage.bean.ProcessFucExtParam;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

public interface ITaskFacade {
	/** 写一条待办（每个 operUser 一条；operUser 为 null 时为当前用户） */
	void createProcess(String flow, String processInstId, String typeName, String name, String statusName, String url,
			List<String> operUser, String businessId, UserInfoScope userInfo, ProcessFucExtParam extParam);
}
