// Stand-in for the platform: organisation tree helper (the site an organisation belongs to).
package com.yudean.itc;

import javax.sql.DataSource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class OrgTreeUtil {
	private static JdbcTemplate jdbc;

	public OrgTreeUtil(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** 组织所属站点（SEC_ORG.SITEID），未知组织为 null */
	public static String getOrgSite(String orgCode) {
		return DataAccessUtils.singleResult(jdbc.queryForList("select SITEID from SEC_ORG where CODE=?", String.class, orgCode));
	}
}
