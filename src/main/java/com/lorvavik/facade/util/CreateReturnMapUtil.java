/*
 * Builds the two-key {result, msg} map returned to the page.
 */
package com.lorvavik.facade.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成返回前台的固定结果 {result, msg}
 */
public class CreateReturnMapUtil {
	public static final String SUCCESS_FLAG = "success";

	/**
	 * Returns a new map on each call; SUCCESS_FLAG supplies the text "success" for the flag.
	 */
	public static Map<String, Object> createMap(String flag, String msg) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("result", flag);
		map.put("msg", msg);
		return map;
	}
}
