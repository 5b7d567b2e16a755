/*
 * Pairs one reimbursement form id (fid) with one process instance id (pid); FinanceMainDao inserts
 * it and looks it up by fid.
 */
package com.lorvavik.finance.bean;

/**
 * 报销单与流程实例的绑定（FIN_FLOW_MATCH）
 */
public class FinanceFlowMatch {
	private String fid;
	private String pid;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
