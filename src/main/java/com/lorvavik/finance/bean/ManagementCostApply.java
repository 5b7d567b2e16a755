/*
 * Holds a management cost application as a workflow bean with only a UUID-marked businessId and a
 * name. The rest of its state is inherited from WFBean.
 */
package com.lorvavik.finance.bean;

import com.yudean.itc.annotation.UUIDGen;
import com.yudean.itc.annotation.UUIDGen.GenerationType;
import com.yudean.mvc.bean.WFBean;

/**
 * 管理费用申请
 */
public class ManagementCostApply extends WFBean {
	@UUIDGen(requireType = GenerationType.REQUIRED_NEW)
	private String businessId;//业务ID
	private String name;//名称

	public ManagementCostApply() {
		super();
		// WfAbstractServiceImpl uses this value as the process key and the module code.
		this.setBusinessType("ManagementCostApply");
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
}
