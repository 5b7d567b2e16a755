/*
 * Fills the missing properties of one bean from another through Spring's BeanWrapper.
 */
package com.lorvavik.facade.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Bean 工具
 */
public class BeanUtil {
	/**
	 * 合并：target 保留自身已有的值，为空的属性取 source 的值
	 */
	public static void merge(Object target, Object source) throws Exception {
		BeanWrapper t = new BeanWrapperImpl(target);
		BeanWrapper s = new BeanWrapperImpl(source);
		for (PropertyDescriptor pd : t.getPropertyDescriptors()) {
			String name = pd.getName();
			// A property is copied only when the target can read and write it, the source can read
			// it, and the target's value is null. With target name "B", source name "A", the
			// target keeps "B"; if the target's name is null it becomes "A". Primitive properties
			// are never null and so never copied.
			if (t.isReadableProperty(name) && t.isWritableProperty(name) && s.isReadableProperty(name) && t.getPropertyValue(name) == null) {
				t.setPropertyValue(name, s.getPropertyValue(name));
			}
		}
	}
}
