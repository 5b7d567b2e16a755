// Stand-in for the platform: an attachment shown by EIP mobile.
package com.yudean.itc.dto.interfaces.eip.mobile;

public class RetAttachmentBean {
	private String name;
	private String url;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
