/*
 * Id and name pair for one row of the paged application list query.
 */
package com.lorvavik.finance.vo;

/**
 * 申请单列表行
 */
public class FinanceManagementApplyVo {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
