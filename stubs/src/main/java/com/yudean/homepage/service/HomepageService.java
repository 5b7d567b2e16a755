// Stand-in for the platform: homepage to-do records (HOMEPAGE_TODO), also the ITaskFacade bean.
package com.yudean.homepage.service;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.yudean.homepage.bean.ProcessFucExtParam;
import com.yudean.homepage.facade.ITaskFacade;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

@Service
public class HomepageService implements ITaskFacade {
	private final JdbcTemplate jdbc;

	public HomepageService(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** 删除该单据（flow）的全部待办 */
	public void Delete(String flow, UserInfoScope userInfo) {
		jdbc.update("delete from HOMEPAGE_TODO where FLOW=?", flow);
	}

	@Override
	public void createProcess(String flow, String processInstId, String typeName, String name, String statusName, String url,
			List<String> operUser, String businessId, UserInfoScope userInfo, ProcessFucExtParam extParam) {
		for (String userId : operUser != null ? operUser : Collections.singletonList(userInfo.getUserId())) {
			jdbc.update("insert into HOMEPAGE_TODO (FLOW, PROCESSINSTID, TYPENAME, NAME, STATUSNAME, URL, BUSINESSID, BUSINESSTYPE,"
					+ " USERID, SITEID, CREATEDATE) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", flow, processInstId, typeName, name,
					statusName, url, businessId, extParam.getBusinesstype(), userId, userInfo.getSiteId(), new Date());
		}
	}
}
