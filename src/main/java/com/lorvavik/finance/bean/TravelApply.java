/*
 * Holds a travel application: its reason, date range, companions and whether the applicant travels
 * too, as a workflow bean keyed by businessId.
 */
package com.lorvavik.finance.bean;

import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;
import com.yudean.mvc.bean.WFBean;

import java.util.Date;

/**
 * 出差申请
 */
public class TravelApply extends WFBean {
	/**
	 * Marked for UUID generation; an empty value makes insertOrUpdate insert a new row.
	 */
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String businessId;//业务ID
	private String name;//名称
	private String description;//出差事由
	/**
	 * Start and end are stored as given; no ordering between them is enforced here.
	 */
	private Date startDate;//开始日期
	private Date endDate;//结束日期
	/**
	 * A comma-separated id list.
	 */
	private String participantIds;//同行人id，逗号分隔
	private String isTravel;//被申请人是否同行

	public TravelApply() {
		super();
		// The business type is "FinTravelApply", not the class name; WfAbstractServiceImpl starts
		// the process and looks up page modules under this key.
		this.setBusinessType("FinTravelApply");
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getParticipantIds() {
		return participantIds;
	}

	public void setParticipantIds(String participantIds) {
		this.participantIds = participantIds;
	}

	public String getIsTravel() {
		return isTravel;
	}

	public void setIsTravel(String isTravel) {
		this.isTravel = isTravel;
	}
}
