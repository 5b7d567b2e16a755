// Stand-in for the platform: attachments (SYS_ATTACHMENT).
package com.yudean.itc.dao.support;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AttachmentMapper {
	private final JdbcTemplate jdbc;

	public AttachmentMapper(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** 按 id 取附件，每行 id、name、url */
	public List<Map<String, Object>> selectByIds(List<String> ids) {
		return jdbc.queryForList("select ID \"id\", NAME \"name\", URL \"url\" from SYS_ATTACHMENT where ID in ("
				+ StringUtils.repeat("?", ",", ids.size()) + ") order by ID", ids.toArray());
	}
}
