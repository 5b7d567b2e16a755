/*
 * Carries one general-ledger row looked up by the process number fid. The row pairs an accounting
 * subject code and name with an amount and a summary for a reimbursement type and claimant. Rows
 * are produced by the ledger DAO through ReimburseGeneralLedgerInfoServiceImpl; the bean itself
 * only stores and returns values.
 */
package com.lorvavik.reimburse.bean;

import java.math.BigDecimal;

/**
 * 总账信息行（按流程 fid 查询，推送 ERP 总账用）
 */
public class ReimburseGeneralLedgerInfo {
	/**
	 * Unlike the claim child beans, id has no generation annotation, so it holds whatever the
	 * query sets.
	 */
	private String id;
	private String fid;//流程单据号
	private String finType;//报销类型
	/**
	 * The service passes a value under this same key, reimbursementMan, together with fid when it
	 * lists rows.
	 */
	private String reimbursementMan;//报销人
	private String subjectCode;//会计科目编码
	private String subjectName;//会计科目名称
	private BigDecimal amount;//金额
	private String summary;//摘要

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFinType() {
		return finType;
	}

	public void setFinType(String finType) {
		this.finType = finType;
	}

	public String getReimbursementMan() {
		return reimbursementMan;
	}

	public void setReimbursementMan(String reimbursementMan) {
		this.reimbursementMan = reimbursementMan;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
