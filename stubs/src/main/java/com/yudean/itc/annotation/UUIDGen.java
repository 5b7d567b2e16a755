// Stand-in for the platform: field filled on insert with a new UUID when empty.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UUIDGen {
	GenerationType requireType() default GenerationType.REQUIRED_NEW;

	enum GenerationType {
		REQUIRED_NEW
	}
}
