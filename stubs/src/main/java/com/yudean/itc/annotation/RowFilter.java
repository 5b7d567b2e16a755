// Stand-in for the platform: row filter rule of a mapper list query.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface RowFilter {
	String exclusiveRule();

	String flowIdColumn();
}
