// Stand-in for the platform: a user's profile.
package com.yudean.mvc.bean.userinfo;

public class UserInfo {
	private String userId;
	private String userName;
	private String siteId;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
}
