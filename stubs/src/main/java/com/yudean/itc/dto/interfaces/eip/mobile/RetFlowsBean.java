// Stand-in for the platform: a way a process can go on, offered by EIP mobile (flowID as in ParamProcessBean, with its next users).
package com.yudean.itc.dto.interfaces.eip.mobile;

import java.util.List;

public class RetFlowsBean {
	private String flowID;
	private String name;
	/** 下一步处理人：key = 用户 id，value = 姓名 */
	private List<RetKeyValue> nextUser;

	public String getFlowID() { return flowID; }
	public void setFlowID(String flowID) { this.flowID = flowID; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<RetKeyValue> getNextUser() { return nextUser; }
	public void setNextUser(List<RetKeyValue> nextUser) { this.nextUser = nextUser; }
}
