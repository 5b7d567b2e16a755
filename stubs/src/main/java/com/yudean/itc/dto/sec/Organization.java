// Stand-in for the platform: an organisation (node of the organisation tree).
package com.yudean.itc.dto.sec;

public class Organization {
	private String code;
	private String name;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
