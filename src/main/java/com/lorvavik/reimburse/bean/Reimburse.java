/*
 * Holds one reimbursement application as a workflow-aware bean. It extends WFBean, and its
 * constructor stamps the business type "FinReimburse" on every new instance. Two identifier fields
 * carry generation annotations: a UUID rule on businessId and the "FIN_FID_SEQ" sequence on
 * businessNo. The other fields are plain properties, read and written through getters and setters
 * that do no checks.
 */
package com.lorvavik.reimburse.bean;

import com.yudean.itc.annotation.AutoGen;
import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;
import com.yudean.mvc.bean.WFBean;

import java.math.BigDecimal;

public class Reimburse extends WFBean{

	/**
	 * Fixed so that editing the class does not by itself change its serialization identity.
	 */
	private static final long serialVersionUID = -5477119602833843369L;
	
	/**
	 * Tagged for UUID generation with the REQUIRED_NEW type, though the public setter can still
	 * assign it directly.
	 */
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String businessId;//业务ID
	
	/**
	 * Carries the FIN_FID_SEQ sequence name; ReimburseDao's queryList row filter uses businessNo
	 * as its flow id column.
	 */
	@AutoGen("FIN_FID_SEQ")
	private String businessNo;//单据编号

	private String name;//名称
	
	private String relationApply;//关联申请
	
	private String beneficiary;//受益人
	
	/**
	 * BigDecimal keeps the amount exact, and nothing in this class rejects a null or negative
	 * total.
	 */
	private BigDecimal totalAmount;//申请总金额
	
	private String remark;//详细说明
	
	private String delInd;
	
	private String beneficiaryId;
	private String relationApplyId;
	private String type;//业务类别
	/**
	 * Stored as a String, not a boolean, and this class imposes no set of allowed values.
	 */
	private String isTravel;//是否允许现场差旅申请
	private String dateRange;//预支期间
	private String addressRange;//地点范围
	private String budget;//预算内/预算外
	private String flagItem;//标项
	
    /**
     * Stored as a String, so callers must parse it before treating it as a number.
     */
    private String attachNum;

	public Reimburse() {
		super();
		// Runs after super(), so this value replaces whatever the WFBean constructor may have set.
		this.setBusinessType("FinReimburse");
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelationApply() {
		return relationApply;
	}

	public void setRelationApply(String relationApply) {
		this.relationApply = relationApply;
	}

	public String getBeneficiary() {
		return beneficiary;
	}

	public void setBeneficiary(String beneficiary) {
		this.beneficiary = beneficiary;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDelInd() {
		return delInd;
	}

	public void setDelInd(String delInd) {
		this.delInd = delInd;
	}

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public String getRelationApplyId() {
		return relationApplyId;
	}

	public void setRelationApplyId(String relationApplyId) {
		this.relationApplyId = relationApplyId;
	}
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	

	public String getIsTravel() {
		return isTravel;
	}

	public void setIsTravel(String isTravel) {
		this.isTravel = isTravel;
	}

	public String getDateRange() {
		return dateRange;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public String getAddressRange() {
		return addressRange;
	}

	public void setAddressRange(String addressRange) {
		this.addressRange = addressRange;
	}

	public String getBudget() {
		return budget;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public String getFlagItem() {
		return flagItem;
	}

	public void setFlagItem(String flagItem) {
		this.flagItem = flagItem;
	}

	public String getAttachNum() {
		return attachNum;
	}

	public void setAttachNum(String attachNum) {
		this.attachNum = attachNum;
	}

}
