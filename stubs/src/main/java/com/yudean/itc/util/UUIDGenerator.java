// Stand-in for the platform: id generator.
package com.yudean.itc.util;

import java.util.UUID;

public class UUIDGenerator {
	/** 32 位无横线 UUID */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
