// Stand-in for the platform: date helper.
package com.yudean.itc.util;

import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtil {
	/** 相差的日历天数（end - start，本地时区）；unit 只有 "dd" */
	public static long dateDiff(String unit, Date start, Date end) {
		return day(end) - day(start);
	}

	private static long day(Date date) {
		long t = date.getTime();
		return Math.floorDiv(t + TimeZone.getDefault().getOffset(t), 86400000L);
	}
}
