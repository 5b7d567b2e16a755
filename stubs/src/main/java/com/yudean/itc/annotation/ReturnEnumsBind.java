// Stand-in for the platform: enumeration categories (comma-separated) a page needs.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReturnEnumsBind {
	String value();
}
