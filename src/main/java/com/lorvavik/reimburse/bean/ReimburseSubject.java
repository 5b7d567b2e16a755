/*
 * Records how much of one claim's amount falls under one expense subject, linked to the claim by
 * reimburseId. It is a plain bean with no checks.
 */
package com.lorvavik.reimburse.bean;

import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;

import java.math.BigDecimal;

/**
 * 报销单费用科目（子表 finReimburseSubject）
 */
public class ReimburseSubject {
	/**
	 * Annotated UUIDGen with REQUIRED_NEW; the setter still allows overwriting the id.
	 */
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String id;
	private String reimburseId;//报销单ID
	/**
	 * Only the code is kept here; a name for the same subjectId is carried by
	 * ReimburseSubjectShowConfig.
	 */
	private String subjectId;//科目，如 clf、jxs
	private BigDecimal amount;//金额

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReimburseId() {
		return reimburseId;
	}

	public void setReimburseId(String reimburseId) {
		this.reimburseId = reimburseId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
