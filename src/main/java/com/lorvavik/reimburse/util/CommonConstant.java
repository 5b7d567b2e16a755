package com.lorvavik.reimburse.util;

public class CommonConstant {
	//是或否
	public static final String YES = "Y"; //是
	public static final String NO = "N"; //否
}
