// Stand-in for the platform: extra data of a to-do entry.
package com.yudean.homepage.bean;

public class ProcessFucExtParam {
	private String businesstype;

	public String getBusinesstype() { return businesstype; }
	public void setBusinesstype(String businesstype) { this.businesstype = businesstype; }
}
