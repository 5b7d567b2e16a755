// Stand-in for the platform: JSON helper.
package com.yudean.itc.util.json;

import com.alibaba.fastjson.JSON;

public class JsonHelper {
	public static String toJsonString(Object obj) {
		return JSON.toJSONString(obj);
	}
}
