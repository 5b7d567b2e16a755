/*
 * Holds one reimbursement detail row: a beneficiary, their department, a description and an
 * amount, tied to its form by fid. It is Serializable so it can be kept as a process variable; its
 * version id is fixed at 1.
 */
package com.lorvavik.finance.bean;

import java.io.Serializable;

/**
 * 报销明细（FIN_MAIN_DETAIL），一行一个受益人；作为流程变量mainDtlList随流程保存
 */
public class FinanceMainDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Row key, separate from fid.
	 */
	private String id;
	/**
	 * Matches FinanceMain.fid; FinanceMainDetailDao.queryFinanceMainDetailByFid returns the rows
	 * for one form.
	 */
	private String fid;//报销单号
	private String beneficiaryid;//受益人
	private String beneficiary;//受益人姓名
	private String departmentid;//受益人部门
	private String description;//说明
	/**
	 * A primitive double, so an unset amount reads 0.0.
	 */
	private double amount;//金额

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

	public String getBeneficiaryid() {
		return beneficiaryid;
	}

	public void setBeneficiaryid(String beneficiaryid) {
		this.beneficiaryid = beneficiaryid;
	}

	public String getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(String beneficiary) {
		this.beneficiary = beneficiary;
	}

	public String getDepartmentid() {
		return departmentid;
	}

	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
