/*
 * Converts an attachment id string into the mobile attachment beans, keeping only each
 * attachment's name and url. The mapper is passed in by the caller rather than held in a field.
 */
package com.lorvavik.facade.util;

import com.yudean.itc.dao.support.AttachmentMapper;
import com.yudean.itc.dto.interfaces.eip.mobile.RetAttachmentBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * EIP 移动端流程工具
 */
public class FlowEipUtil {
	/** 附件id串（逗号分隔）转为移动端附件列表 */
	public static List<RetAttachmentBean> assembleAttachements(String attach, AttachmentMapper attachmentMapper) {
		List<RetAttachmentBean> list = new ArrayList<RetAttachmentBean>();
		// Splits on commas and spaces as AttachUtil does: "a, b" gives ["a", "b"]. attach must not
		// be null, since the split result goes straight to Arrays.asList.
		for (Map<String, Object> row : attachmentMapper.selectByIds(Arrays.asList(StringUtils.split(attach, ", ")))) {
			RetAttachmentBean bean = new RetAttachmentBean();
			bean.setName((String) row.get("name"));
			bean.setUrl((String) row.get("url"));
			list.add(bean);
		}
		return list;
	}
}
