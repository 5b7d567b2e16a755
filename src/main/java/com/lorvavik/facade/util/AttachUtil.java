/*
 * Turns a comma- or space-separated string of attachment ids into a list of attachment maps. As a
 * Spring component, it receives the mapper through an instance setter that stores it in a static
 * field, so the static generatAttach works only after Spring has injected it.
 */
package com.lorvavik.facade.util;

import com.yudean.itc.dao.support.AttachmentMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 附件工具：附件id串（逗号分隔）转为附件列表
 */
@Component
public class AttachUtil {
	private static AttachmentMapper attachmentMapper;

	@Autowired
	public void setAttachmentMapper(AttachmentMapper mapper) {
		// Writes a static field from an instance setter, so the last injected mapper is shared by
		// all callers.
		AttachUtil.attachmentMapper = mapper;
	}

	/** 每个附件一个Map（id、name、url）；无附件时返回null */
	public static ArrayList<HashMap<String, Object>> generatAttach(String attach) {
		if (StringUtils.isBlank(attach)) {
			return null;
		}
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// StringUtils.split treats each of ',' and ' ' as a separator and merges adjacent ones, so
		// "a, b" becomes ["a", "b"].
		for (Map<String, Object> row : attachmentMapper.selectByIds(Arrays.asList(StringUtils.split(attach, ", ")))) {
			// Each row is copied into a new HashMap to match the declared element type.
			list.add(new HashMap<String, Object>(row));
		}
		return list;
	}
}
