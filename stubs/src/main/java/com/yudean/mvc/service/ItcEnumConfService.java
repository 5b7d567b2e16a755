// Stand-in for the platform: enumerations (SYS_ENUM), also the IEnumerationManager bean.
package com.yudean.mvc.service;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.support.AppEnum;
import com.yudean.itc.manager.support.IEnumerationManager;
import com.yudean.mvc.bean.userinfo.UserInfoScope;

@Service
public class ItcEnumConfService implements IEnumerationManager {
	private static final String SELECT = "select CODE, LABEL, SITEID from SYS_ENUM where CAT=? and ";
	private static final BeanPropertyRowMapper<AppEnum> ENUM = new BeanPropertyRowMapper<AppEnum>(AppEnum.class);
	private final JdbcTemplate jdbc;

	public ItcEnumConfService(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** 该站点及全站点（"NaN"）的枚举项，按 SORT 排序 */
	public Page<AppEnum> queryBEnumList(UserInfoScope userInfo, String cat, String siteId) {
		Page<AppEnum> page = new Page<AppEnum>();
		page.setResults(jdbc.query(SELECT + "SITEID in (?, 'NaN') order by SORT", ENUM, cat, siteId));
		return page;
	}

	@Override
	public List<AppEnum> retrieveEnumeration(String cat, String code) {
		return jdbc.query(SELECT + "CODE=? order by SORT", ENUM, cat, code);
	}
}
