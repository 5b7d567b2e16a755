/*
 * Holds one reception object listed on a reimbursement form, tied to it by fid, with the site,
 * department, deletion flag and create and modify audit fields kept beside it.
 */
package com.lorvavik.finance.bean;

import java.util.Date;

/**
 * 接待对象（FIN_RECEPTION_OBJ），属于报销单fid
 */
public class FinanceReceptionObj {
	private String id;
	/**
	 * Matches FinanceMain.fid, so one form can have several reception objects.
	 */
	private String fid;
	/**
	 * com, name and position match the keys described for FinInsertParams.receptionObj.
	 */
	private String com;//单位
	private String name;//姓名
	private String position;//职务
	private String deptid;
	private String siteid;
	/**
	 * A flag kept as a string; its values are not interpreted here.
	 */
	private String delFlag;
	/**
	 * Audit fields for who created and last changed the row and when.
	 */
	private String createuser;
	private Date createdate;
	private String modifyuser;
	private Date modifydate;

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

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public String getModifyuser() {
		return modifyuser;
	}

	public void setModifyuser(String modifyuser) {
		this.modifyuser = modifyuser;
	}

	public Date getModifydate() {
		return modifydate;
	}

	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}
}
