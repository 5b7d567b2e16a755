// Stand-in for the platform: an enumeration entry (siteId "NaN" = all sites).
package com.yudean.itc.dto.support;

public class AppEnum {
	private String code;
	private String label;
	private String siteId;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
}
