// Stand-in for the platform: enumeration categories (comma-separated) a page needs.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ReturnEnumsBind {
	String value();
}
