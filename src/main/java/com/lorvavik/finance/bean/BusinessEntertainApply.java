/*
 * Holds a business entertainment application as a workflow bean keyed by businessId. Its
 * constructor fixes the business type, which WfAbstractServiceImpl uses as the process key when it
 * starts the process and as the module code when it looks up page modules.
 */
package com.lorvavik.finance.bean;

import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;
import com.yudean.mvc.bean.WFBean;

/**
 * 业务招待费申请
 */
public class BusinessEntertainApply extends WFBean {
	/**
	 * Marked for UUID generation; WfAbstractServiceImpl.insertOrUpdate inserts when this id is
	 * empty or has no stored row.
	 */
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String businessId;//业务ID
	private String name;//名称
	private String description;//说明
	/**
	 * A comma-separated id list, stored alongside the name field below.
	 */
	private String participantLeader;//参与公司负责人id，逗号分隔
	private String participantLeaderName;//负责人姓名，查询时填入

	public BusinessEntertainApply() {
		super();
		// Every instance, including the ones created by reflection in WfAbstractServiceImpl,
		// carries this business type.
		this.setBusinessType("BusinessEntertainApply");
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

	public String getParticipantLeader() {
		return participantLeader;
	}

	public void setParticipantLeader(String participantLeader) {
		this.participantLeader = participantLeader;
	}

	public String getParticipantLeaderName() {
		return participantLeaderName;
	}

	public void setParticipantLeaderName(String participantLeaderName) {
		this.participantLeaderName = participantLeaderName;
	}
}
