/*
 * Maps a flow type finNameEn and a site to one subject to display, together with that subject's
 * name. Each object holds a single subjectId, so a flow type that shows several subjects needs
 * several rows.
 */
package com.lorvavik.reimburse.bean;

/**
 * 科目显示配置：某流程类型（finNameEn）在某站点下显示的科目
 */
public class ReimburseSubjectShowConfig {
	private String id;
	private String finNameEn;//流程类型
	private String siteid;
	private String subjectId;//科目
	private String subjectName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFinNameEn() {
		return finNameEn;
	}

	public void setFinNameEn(String finNameEn) {
		this.finNameEn = finNameEn;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
