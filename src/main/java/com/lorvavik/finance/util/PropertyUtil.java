/*
 * Loads a classpath properties file once in the constructor and serves every lookup from memory.
 */
package com.lorvavik.finance.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取classpath下的属性文件（UTF-8）
 */
public class PropertyUtil {
	private Properties props = new Properties();

	public PropertyUtil(String fileName) {
		try (InputStream in = PropertyUtil.class.getClassLoader().getResourceAsStream(fileName)) {
			// A missing file makes the stream null, the reader constructor then throws, and that
			// surfaces as the IllegalStateException below.
			props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + fileName, e);
		}
	}

	public String getProperty(String key) {
		return props.getProperty(key);
	}
}
