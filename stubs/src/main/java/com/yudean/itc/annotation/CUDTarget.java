// Stand-in for the platform: marks the bean parameter being created/updated/deleted.
package com.yudean.itc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface CUDTarget {
}
