// Stand-in for the platform: a form of a module (table MODULE_FORM) with its fields.
package com.yudean.mvc.bean.module;

import java.io.Serializable;
import java.util.List;

public class Form implements Serializable {
	private static final long serialVersionUID = 1L;
	private String formCode;
	private String name;
	private List<FormField> formFieldList;

	public String getFormCode() { return formCode; }
	public void setFormCode(String formCode) { this.formCode = formCode; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<FormField> getFormFieldList() { return formFieldList; }
	public void setFormFieldList(List<FormField> formFieldList) { this.formFieldList = formFieldList; }
}
