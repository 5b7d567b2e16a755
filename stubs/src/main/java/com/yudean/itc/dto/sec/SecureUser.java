// Stand-in for the platform: the signed-in (or looked-up) user with its roles and organisations.
package com.yudean.itc.dto.sec;

import java.util.ArrayList;
import java.util.List;

public class SecureUser {
	private String id;
	private String name;
	/** 用户所属站点（大写，如 HYG） */
	private String currentSite;
	private boolean superAdmin;
	private List<Organization> organizations = new ArrayList<Organization>();
	private List<Role> roles = new ArrayList<Role>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCurrentSite() { return currentSite; }
	public void setCurrentSite(String currentSite) { this.currentSite = currentSite; }
	public boolean isSuperAdmin() { return superAdmin; }
	public void setSuperAdmin(boolean superAdmin) { this.superAdmin = superAdmin; }
	public List<Organization> getOrganizations() { return organizations; }
	public void setOrganizations(List<Organization> organizations) { this.organizations = organizations; }
	public List<Role> getRoles() { return roles; }
	public void setRoles(List<Role> roles) { this.roles = roles; }
}
