/*
 * Holds one expense line of a reimbursement claim as a plain bean. Each line points at its claim
 * through reimburseId and records the beneficiary, the amount and a remark. No method checks or
 * derives anything, so null or negative values pass through exactly as set.
 */
package com.lorvavik.reimburse.bean;

import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 报销单费用项（子表 finReimburseItem）
 */
public class ReimburseDetail {
	/**
	 * The id carries UUIDGen with REQUIRED_NEW instead of being assigned in this class, and setId
	 * can still overwrite it.
	 */
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String id;
	private String reimburseId;//报销单ID
	private String beneficiary;//受益人
	/**
	 * Kept beside beneficiary, the display name, so a line carries both; nothing here keeps the
	 * two consistent.
	 */
	private String beneficiaryId;
	/**
	 * BigDecimal stores the amount exactly; no scale or sign is enforced.
	 */
	private BigDecimal amount;//金额
	private String remark;//说明
	private Date createdate;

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

	public String getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(String beneficiary) {
		this.beneficiary = beneficiary;
	}

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
}
