/*
 * Holds a budget application shared by several application kinds told apart by applyType. Unlike
 * the other workflow beans here, it keys on id, and no constructor sets a business type, so the
 * business type WfAbstractServiceImpl relies on must come from elsewhere. It keeps its own
 * proInstId next to the inherited process instance id.
 */
package com.lorvavik.finance.bean;

import com.yudean.mvc.bean.WFBean;

import java.util.Date;

/**
 * 预算申请单（各类申请共用，applyType区分）
 */
public class FinanceManagementApply extends WFBean {
	/**
	 * A plain id, not the businessId used by the other workflow beans.
	 */
	private String id;
	private String name;//名称
	private String applyType;//申请类型
	private String type;//出差类型
	private String subject;//科目
	/**
	 * The comma-separated form that AttachUtil.generatAttach turns into attachment maps.
	 */
	private String attach;//附件id，逗号分隔
	/**
	 * Separate from the inherited process instance id that WfAbstractServiceImpl.executeWorkItem
	 * sets.
	 */
	private String proInstId;//流程实例id
	private String needHQ;//主管领导
	private String outComName;//外出单位
	/**
	 * Holds "Y" or "N" as a string.
	 */
	private String outProvinceTravel;//是否出差 Y/N
	private String participantLeader;//参与公司负责人
	private String participantName;//参与人id，逗号分隔
	private String applyUsername;//申请人
	private String deptname;//部门
	private Date createdate;//申请时间
	/**
	 * A boxed Double, so an unset budget is null rather than 0.0, unlike FinanceMain.total_amount.
	 */
	private Double budget;//预算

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

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getProInstId() {
		return proInstId;
	}

	public void setProInstId(String proInstId) {
		this.proInstId = proInstId;
	}

	public String getNeedHQ() {
		return needHQ;
	}

	public void setNeedHQ(String needHQ) {
		this.needHQ = needHQ;
	}

	public String getOutComName() {
		return outComName;
	}

	public void setOutComName(String outComName) {
		this.outComName = outComName;
	}

	public String getOutProvinceTravel() {
		return outProvinceTravel;
	}

	public void setOutProvinceTravel(String outProvinceTravel) {
		this.outProvinceTravel = outProvinceTravel;
	}

	public String getParticipantLeader() {
		return participantLeader;
	}

	public void setParticipantLeader(String participantLeader) {
		this.participantLeader = participantLeader;
	}

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
	}

	public String getApplyUsername() {
		return applyUsername;
	}

	public void setApplyUsername(String applyUsername) {
		this.applyUsername = applyUsername;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Double getBudget() {
		return budget;
	}

	public void setBudget(Double budget) {
		this.budget = budget;
	}
}
