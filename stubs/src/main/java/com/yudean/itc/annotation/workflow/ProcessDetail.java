// Stand-in for the platform: marks a method that builds a process form's detail.
package com.yudean.itc.annotation.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ProcessDetail {
}
