// Stand-in for the platform: a homepage to-do entry.
package com.yudean.homepage.bean;

public class HomepageWorkTask {
	private String flow;
	private String processInstId;
	private String typeName;
	private String name;
	private String statusName;
	private String url;

	public void setFlow(String flow) { this.flow = flow; }
	public void setProcessInstId(String processInstId) { this.processInstId = processInstId; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public void setName(String name) { this.name = name; }
	public void setStatusName(String statusName) { this.statusName = statusName; }
	public void setUrl(String url) { this.url = url; }
}
