/*
 * Links uploaded attachments to a form by fid: insert links, replace them all, or list the linked
 * attachment rows as maps.
 */
package com.lorvavik.finance.service;

import java.util.List;
import java.util.Map;

/**
 * 报销单与附件的关联，uploadIds为逗号分隔的附件id
 */
public interface FinanceAttachMatchService {
	void insertFinanceAttachMatch(String fid, String uploadIds);

	void updateFinanceAttachMatch(String fid, String uploadIds);

	List<Map<String, Object>> queryFinanceAttachMatchByFid(String fid);
}
