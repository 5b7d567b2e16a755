// Stand-in for the platform: a key/value pair of an EIP mobile form.
package com.yudean.itc.dto.interfaces.eip.mobile;

public class RetKeyValue {
	private String key;
	private String value;

	public RetKeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() { return key; }
	public String getValue() { return value; }
}
