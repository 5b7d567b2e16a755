// Stand-in for the platform: field filled on insert with the next value of the named database sequence.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoGen {
	/** 序列名 */
	String value();
}
