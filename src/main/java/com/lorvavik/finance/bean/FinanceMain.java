/*
 * Holds one reimbursement form header: its name, the chosen flow and type (each as a code and a
 * display name), the total amount, the applicant and beneficiary, reception details, spending
 * figures and a few display-only fields. As a WFBean it also carries the inherited workflow
 * fields, but its own key is fid rather than a businessId, and no constructor here sets a business
 * type. Detail rows, reception objects and the process binding each hold a matching fid field.
 * FinanceMainDao inserts, reads and updates it by fid.
 */
package com.lorvavik.finance.bean;

import com.yudean.itc.annotation.AutoGen;
import com.yudean.mvc.bean.WFBean;

import java.util.Date;

/**
 * 报销单主表（FIN_MAIN），fid取自序列FIN_FID_SEQ
 */
public class FinanceMain extends WFBean {
	/**
	 * Fixed at 1; serialized forms stay compatible only while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	@AutoGen("FIN_FID_SEQ")
	private String fid;//报销单号
	private String fname;//名称
	/**
	 * The flow code; FinInsertParams.finNameEn carries values of the same kind.
	 */
	private String finance_flowid;//报销流程（流程名）
	private String finance_flow;//报销流程名称
	/**
	 * The same only/other/more values that FinInsertParams.finTypeEn carries.
	 */
	private String finance_typeid;//报销类型：only/other/more
	private String finance_type;//报销类型名称
	/**
	 * A primitive double, so it reads 0.0 when unset and is never null; BeanUtil.merge therefore
	 * never fills it from another bean.
	 */
	private double total_amount;//总金额
	private String description;//说明
	/**
	 * Written alone by updateFinanceMainStatusByFid, or together with statusName by
	 * updateFinanceMainStatusNameByFid.
	 */
	private String status;//状态
	private String statusName;//当前环节
	private String deptid;//申请部门
	private String department;//部门名称
	/**
	 * Separate from the inherited createuser that WfAbstractServiceImpl.getNewBean sets.
	 */
	private String createid;//申请人
	private String creatorname;//申请人姓名
	private Date createdate;//申请时间
	private String beneficiaryid;//受益人
	private String beneficiary;//受益人姓名
	private String applyId;//关联申请
	private String applyName;
	private String occurCom;//所在单位
	private String occurPlace;
	private String receptionType;//接待类型
	private String joinStaff;//参与人员
	/**
	 * Ids that pair with the names in joinStaff.
	 */
	private String joinStaffId;//参与人员id
	private String supervisor;//主管领导
	private String dutyManager;//主责部门主管
	/**
	 * Both amounts are ints that default to 0, so an unset value cannot be told apart from a real
	 * zero.
	 */
	private int mealMoneyNorm;//餐费标准
	private int souvenirMoney;//纪念品金额
	private String financeType;//以下为移动端显示，不存库
	private String formDay;
	private String totalAmountZh;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFinance_flowid() {
		return finance_flowid;
	}

	public void setFinance_flowid(String finance_flowid) {
		this.finance_flowid = finance_flowid;
	}

	public String getFinance_flow() {
		return finance_flow;
	}

	public void setFinance_flow(String finance_flow) {
		this.finance_flow = finance_flow;
	}

	public String getFinance_typeid() {
		return finance_typeid;
	}

	public void setFinance_typeid(String finance_typeid) {
		this.finance_typeid = finance_typeid;
	}

	public String getFinance_type() {
		return finance_type;
	}

	public void setFinance_type(String finance_type) {
		this.finance_type = finance_type;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCreateid() {
		return createid;
	}

	public void setCreateid(String createid) {
		this.createid = createid;
	}

	public String getCreatorname() {
		return creatorname;
	}

	public void setCreatorname(String creatorname) {
		this.creatorname = creatorname;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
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

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getOccurCom() {
		return occurCom;
	}

	public void setOccurCom(String occurCom) {
		this.occurCom = occurCom;
	}

	public String getOccurPlace() {
		return occurPlace;
	}

	public void setOccurPlace(String occurPlace) {
		this.occurPlace = occurPlace;
	}

	public String getReceptionType() {
		return receptionType;
	}

	public void setReceptionType(String receptionType) {
		this.receptionType = receptionType;
	}

	public String getJoinStaff() {
		return joinStaff;
	}

	public void setJoinStaff(String joinStaff) {
		this.joinStaff = joinStaff;
	}

	public String getJoinStaffId() {
		return joinStaffId;
	}

	public void setJoinStaffId(String joinStaffId) {
		this.joinStaffId = joinStaffId;
	}

	public String getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(String supervisor) {
		this.supervisor = supervisor;
	}

	public String getDutyManager() {
		return dutyManager;
	}

	public void setDutyManager(String dutyManager) {
		this.dutyManager = dutyManager;
	}

	public int getMealMoneyNorm() {
		return mealMoneyNorm;
	}

	public void setMealMoneyNorm(int mealMoneyNorm) {
		this.mealMoneyNorm = mealMoneyNorm;
	}

	public int getSouvenirMoney() {
		return souvenirMoney;
	}

	public void setSouvenirMoney(int souvenirMoney) {
		this.souvenirMoney = souvenirMoney;
	}

	public String getFinanceType() {
		return financeType;
	}

	public void setFinanceType(String financeType) {
		this.financeType = financeType;
	}

	public String getFormDay() {
		return formDay;
	}

	public void setFormDay(String formDay) {
		this.formDay = formDay;
	}

	public String getTotalAmountZh() {
		return totalAmountZh;
	}

	public void setTotalAmountZh(String totalAmountZh) {
		this.totalAmountZh = totalAmountZh;
	}
}
