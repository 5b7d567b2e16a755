// Stand-in for the platform: a field of a form (table MODULE_FIELD).
package com.yudean.mvc.bean.module;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FormField implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fieldCode;
	private String name;
	private String type;
	// 页面附加属性（data、value、ifShow…），返回的是存放数据的同一个Map
	private Map<String, Object> extraAttrMap = new HashMap<String, Object>();

	public String getFieldCode() { return fieldCode; }
	public void setFieldCode(String fieldCode) { this.fieldCode = fieldCode; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public Map<String, Object> getExtraAttrMap() { return extraAttrMap; }
	public void setExtraAttrMap(Map<String, Object> extraAttrMap) { this.extraAttrMap = extraAttrMap; }
}
