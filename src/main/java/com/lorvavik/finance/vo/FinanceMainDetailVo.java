/*
 * Plain row holder for an application's detail list; FinanceManagementApplyDtlVo keeps a list of
 * these.
 */
package com.lorvavik.finance.vo;

/**
 * 明细行（移动端列表）
 */
public class FinanceMainDetailVo {
	private String fid;
	private String beneficiary;
	private String description;
	/**
	 * Amount is a boxed Double, so a row without an amount stays null, unlike the primitive costs
	 * of FinanceMainDetailCostVo.
	 */
	private Double amount;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(String beneficiary) {
		this.beneficiary = beneficiary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
