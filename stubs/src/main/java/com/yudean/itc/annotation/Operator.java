// Stand-in for the platform: marks the acting user parameter.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface Operator {
}
