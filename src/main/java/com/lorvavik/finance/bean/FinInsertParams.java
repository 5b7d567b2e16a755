/*
 * Carries the reimbursement save request as raw strings named after the request parameters. The
 * JSON strings stay unparsed here and are turned into objects by whatever handles the request.
 */
package com.lorvavik.finance.bean;

/**
 * 报销单保存参数（请求参数同名）
 */
public class FinInsertParams {
	private String formData;//主表JSON
	private String detailData;//明细JSON数组
	/**
	 * The keys com, name and position match the fields of FinanceReceptionObj.
	 */
	private String receptionObj;//接待对象JSON数组[{com,name,position}]
	/**
	 * The same comma-separated id form that AttachUtil and FlowEipUtil split.
	 */
	private String uploadIds;//附件id，逗号分隔
	private String finNameEn;//流程名，如bcylbxbx、commonone、travelcost
	/**
	 * These values match the ones listed for FinanceMain.finance_typeid.
	 */
	private String finTypeEn;//报销类型：only/other/more
	/**
	 * Selects between only saving and submitting the form.
	 */
	private String submitType;//submit或save

	public String getFormData() {
		return formData;
	}

	public void setFormData(String formData) {
		this.formData = formData;
	}

	public String getDetailData() {
		return detailData;
	}

	public void setDetailData(String detailData) {
		this.detailData = detailData;
	}

	public String getReceptionObj() {
		return receptionObj;
	}

	public void setReceptionObj(String receptionObj) {
		this.receptionObj = receptionObj;
	}

	public String getUploadIds() {
		return uploadIds;
	}

	public void setUploadIds(String uploadIds) {
		this.uploadIds = uploadIds;
	}

	public String getFinNameEn() {
		return finNameEn;
	}

	public void setFinNameEn(String finNameEn) {
		this.finNameEn = finNameEn;
	}

	public String getFinTypeEn() {
		return finTypeEn;
	}

	public void setFinTypeEn(String finTypeEn) {
		this.finTypeEn = finTypeEn;
	}

	public String getSubmitType() {
		return submitType;
	}

	public void setSubmitType(String submitType) {
		this.submitType = submitType;
	}
}
