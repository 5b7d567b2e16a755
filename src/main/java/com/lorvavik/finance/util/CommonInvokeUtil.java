/*
 * Reads a bean property by name through Spring's BeanWrapperImpl, so nested paths such as a.b also
 * work and an unknown name throws; values that are not dates go through String.valueOf.
 */
package com.lorvavik.finance.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 按属性名反射取值并转为文本
 */
public class CommonInvokeUtil {
	/**
	 * 空值为""，日期按datePattern格式化
	 */
	public static String getFieldValueByFieldName(Object bean, String fieldName, String datePattern) throws Exception {
		Object val = new BeanWrapperImpl(bean).getPropertyValue(fieldName);
		if (val == null) {
			return "";
		}
		return val instanceof Date ? new SimpleDateFormat(datePattern).format((Date) val) : String.valueOf(val);
	}
}
