// Stand-in for the platform: a site setting value.
package com.yudean.itc.dto.support;

public class Configuration {
	private String val;

	public String getVal() { return val; }
	public void setVal(String val) { this.val = val; }
}
