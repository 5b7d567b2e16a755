/*
 * Reads one field of a JSON object text as a string, using fastjson.
 */
package com.lorvavik.finance.util;

import com.alibaba.fastjson.JSON;

public class FinanceUtil {
	/**
	 * 取JSON对象某字段的文本，字段不存在为null
	 */
	public static String getJsonFieldString(String json, String fieldName) {
		return JSON.parseObject(json).getString(fieldName);
	}
}
