// Stand-in for the platform: form module definition (table MODULE) with its forms.
package com.yudean.mvc.bean.module;

import java.io.Serializable;
import java.util.List;

public class Module implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String siteid;
	private String name;
	private String businessType;
	private List<Form> formList;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getSiteid() { return siteid; }
	public void setSiteid(String siteid) { this.siteid = siteid; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getBusinessType() { return businessType; }
	public void setBusinessType(String businessType) { this.businessType = businessType; }
	public List<Form> getFormList() { return formList; }
	public void setFormList(List<Form> formList) { this.formList = formList; }
}
