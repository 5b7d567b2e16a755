// Stand-in for the platform: text helper.
package com.yudean.itc.util.data;

import org.apache.commons.lang3.StringUtils;

public class DataFormatUtil {
	/** 最多取前 len 个字符；null 为 "" */
	public static String substr(String str, Integer len) {
		return StringUtils.left(StringUtils.defaultString(str), len);
	}
}
