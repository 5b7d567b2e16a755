/*
 * Form status codes; toString yields the code written as a form's status.
 */
package com.lorvavik.finance.util;

/**
 * 报销单状态
 */
public enum FinStatusEnum {
	FIN_DRAFT("finance_draft");//草稿

	private String value;

	private FinStatusEnum(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
