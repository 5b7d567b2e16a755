// Stand-in for the platform: EIP mobile request for a form's details.
package com.yudean.itc.dto.interfaces.eip.mobile;

public class ParamDetailBean {
	/** 业务单据 id */
	private String flowNo;
	private String processId;

	public String getFlowNo() { return flowNo; }
	public void setFlowNo(String flowNo) { this.flowNo = flowNo; }
	public String getProcessId() { return processId; }
	public void setProcessId(String processId) { this.processId = processId; }
}
