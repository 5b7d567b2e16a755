// Stand-in for the platform: users, organisations, roles and groups on the SEC_* tables.
package com.yudean.itc.manager.sec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.Role;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.facade.sec.ISecurityFacade;

@Service
public class SecurityManagerImpl implements ISecurityFacade, IAuthorizationManager, ISecurityMaintenanceManager {
	private static final String ROLE = "u.ID in (select USERID from SEC_USER_ROLE where ROLEID=?)";
	private static final String GROUP = "u.ID in (select USERID from SEC_USER_GROUP where GROUPID=?)";
	private static final String NAME_LIKE = "(u.ID like ? or u.NAME like ?)";
	private static final BeanPropertyRowMapper<SecureUser> USER = new BeanPropertyRowMapper<SecureUser>(SecureUser.class);
	private static final BeanPropertyRowMapper<Organization> ORG = new BeanPropertyRowMapper<Organization>(Organization.class);
	private final JdbcTemplate jdbc;

	public SecurityManagerImpl(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/**
	 * Users matching cond (with args), only active ones if active, and when orgId is given only those in
	 * the org scope. Scope, as the callers use it: "U" = orgId and its parents (department managers of a
	 * department sit there or above), "D" = orgId and all its descendants, anything else = orgId alone.
	 */
	private List<SecureUser> users(String cond, String orgId, String scope, boolean active, Object... args) {
		StringBuilder sql = new StringBuilder("select u.ID, u.NAME, u.SITEID currentSite, u.SUPERADMIN from SEC_USER u where ").append(cond);
		List<Object> params = new ArrayList<Object>(Arrays.asList(args));
		if (active) {
			sql.append(" and u.ACTIVE");
		}
		if (orgId != null) {
			List<String> orgs = new ArrayList<String>(Collections.singletonList(orgId));
			String next = "U".equals(scope) ? "select PARENTCODE from SEC_ORG where CODE=? and PARENTCODE is not null"
					: "D".equals(scope) ? "select CODE from SEC_ORG where PARENTCODE=?" : null;
			for (int i = 0; next != null && i < orgs.size(); i++) {
				orgs.addAll(jdbc.queryForList(next, String.class, orgs.get(i)));
			}
			sql.append(" and u.ID in (select USERID from SEC_USER_ORG where ORGCODE in (")
					.append(StringUtils.repeat("?", ",", orgs.size())).append("))");
			params.addAll(orgs);
		}
		return jdbc.query(sql.append(" order by u.ID").toString(), USER, params.toArray());
	}

	@Override
	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificRole(String roleId, String orgId, String scope) {
		return users(ROLE, orgId, scope, true, roleId);
	}

	@Override
	public List<SecureUser> retriveActiveUsersInOneOrgWithSpecificGroup(String groupId, String orgId, String scope) {
		return users(GROUP, orgId, scope, true, groupId);
	}

	@Override
	public List<SecureUser> retriveActiveUsersWithSpecificGroup(String groupId, String orgId, String scope) {
		return users(GROUP, orgId, scope, true, groupId);
	}

	@Override
	public List<SecureUser> retriveActiveUsersOfGivenOrg(String orgId, boolean includeSubOrgs, SecureUser operator) {
		return users("1=1", orgId, includeSubOrgs ? "D" : null, true);
	}

	@Override
	public SecureUser retriveUserById(String userId, String siteId) {
		SecureUser user = DataAccessUtils.singleResult(users("u.ID=?", null, null, false, userId));
		if (user != null) {
			user.setOrganizations(selectOrgUserBelongsTo(userId));
			user.setRoles(jdbc.query("select ROLEID ID from SEC_USER_ROLE where USERID=? order by ROLEID",
					new BeanPropertyRowMapper<Role>(Role.class), userId));
		}
		return user;
	}

	@Override
	public List<SecureUser> retriveUsersWithSpecificGroup(String groupId, String orgId, boolean includeSubOrgs, boolean activeOnly) {
		return users(GROUP, orgId, includeSubOrgs ? "D" : null, activeOnly, groupId);
	}

	@Override
	public List<SecureUser> retriveUsersWithSpecificRole(String roleId, String orgId, boolean includeSubOrgs, boolean activeOnly) {
		return users(ROLE, orgId, includeSubOrgs ? "D" : null, activeOnly, roleId);
	}

	@Override
	public List<SecureUser> retriveUsersWithSpecificRoleAndSite(String roleId, String siteId) {
		return users(ROLE + " and u.SITEID=?", null, null, false, roleId, siteId);
	}

	@Override
	public Page<SecureUser> retrieveUniqueUsers(Page<SecureUser> page, SecureUser operator) {
		Map<String, Object> params = page.getParams();
		String kw = "%" + StringUtils.defaultString((String) params.get("searchBy")) + "%";
		List<SecureUser> found = Boolean.TRUE.equals(params.get("ignoreSite")) ? users(NAME_LIKE, null, null, true, kw, kw)
				: users(NAME_LIKE + " and u.SITEID=?", null, null, true, kw, kw, operator.getCurrentSite());
		page.setResults(found.subList(0, Math.min(found.size(), page.getPageSize())));
		return page;
	}

	@Override
	public Organization selectOrgById(String orgId) {
		return DataAccessUtils.singleResult(jdbc.query("select CODE, NAME from SEC_ORG where CODE=?", ORG, orgId));
	}

	/** 用户所属组织，按组织编码排序 */
	@Override
	public List<Organization> selectOrgUserBelongsTo(String userId) {
		return jdbc.query("select o.CODE, o.NAME from SEC_ORG o join SEC_USER_ORG uo on uo.ORGCODE=o.CODE where uo.USERID=? order by o.CODE",
				ORG, userId);
	}
}
