// Stand-in for the platform: a role held by a user.
package com.yudean.itc.dto.sec;

public class Role {
	private String id;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
}
