// Stand-in for the platform: EIP mobile answer with a form's content, attachments and flows.
package com.yudean.itc.dto.interfaces.eip.mobile;

import java.util.List;

public class RetContentBean {
	private List<RetContentInLineBean> content;
	private List<RetAttachmentBean> attachments;
	private List<RetFlowsBean> flows;

	public List<RetContentInLineBean> getContent() { return content; }
	public void setContent(List<RetContentInLineBean> content) { this.content = content; }
	public List<RetAttachmentBean> getAttachments() { return attachments; }
	public void setAttachments(List<RetAttachmentBean> attachments) { this.attachments = attachments; }
	public List<RetFlowsBean> getFlows() { return flows; }
	public void setFlows(List<RetFlowsBean> flows) { this.flows = flows; }
}
