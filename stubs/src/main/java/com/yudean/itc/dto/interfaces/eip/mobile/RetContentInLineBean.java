// Stand-in for the platform: one section of an EIP mobile form (a table or key/value pairs).
package com.yudean.itc.dto.interfaces.eip.mobile;

public class RetContentInLineBean {
	public enum Type { Table, KeyValue }

	private String name;
	private Type type;
	private boolean foldable;
	private boolean isShow;
	private Object value;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Type getType() { return type; }
	public void setType(Type type) { this.type = type; }
	public boolean getFoldable() { return foldable; }
	public void setFoldable(boolean foldable) { this.foldable = foldable; }
	public boolean getIsShow() { return isShow; }
	public void setIsShow(boolean isShow) { this.isShow = isShow; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }
}
