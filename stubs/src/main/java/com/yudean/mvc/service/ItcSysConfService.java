// Stand-in for the platform: site settings (SYS_CONF), also the IConfigurationManager bean.
package com.yudean.mvc.service;

import javax.sql.DataSource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.yudean.itc.dto.support.Configuration;
import com.yudean.itc.manager.support.IConfigurationManager;

@Service
public class ItcSysConfService implements IConfigurationManager {
	private final JdbcTemplate jdbc;

	public ItcSysConfService(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** 站点的配置项，没有为 null */
	public Configuration queryBSysById(String key, String siteId) {
		return DataAccessUtils.singleResult(jdbc.query("select VAL from SYS_CONF where ID=? and SITEID=?",
				new BeanPropertyRowMapper<Configuration>(Configuration.class), key, siteId));
	}

	@Override
	public Configuration query(String key, String siteId, String orgId) {
		return queryBSysById(key, siteId);
	}
}
