// Stand-in for the platform: authorization failure.
package com.yudean.itc.exception.sec;

public class AuthorizationException extends Exception {
	private static final long serialVersionUID = 1L;
}
