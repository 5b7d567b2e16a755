// Stand-in for the platform: EIP mobile request to move a process (flowID next / rollback / other = stop).
package com.yudean.itc.dto.interfaces.eip.mobile;

import java.util.List;

public class ParamProcessBean {
	private String flowID;
	private String opinion;
	private String processId;
	private List<String> nextUser;

	public String getFlowID() { return flowID; }
	public void setFlowID(String flowID) { this.flowID = flowID; }
	public String getOpinion() { return opinion; }
	public void setOpinion(String opinion) { this.opinion = opinion; }
	public String getProcessId() { return processId; }
	public void setProcessId(String processId) { this.processId = processId; }
	public List<String> getNextUser() { return nextUser; }
	public void setNextUser(List<String> nextUser) { this.nextUser = nextUser; }
}
