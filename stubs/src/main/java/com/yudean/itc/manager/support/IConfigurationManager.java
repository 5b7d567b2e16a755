// Stand-in for the platform: site settings.
package com.yudean.itc.manager.support;

import com.yudean.itc.dto.support.Configuration;

public interface IConfigurationManager {
	/** null if the site has no such setting; the third argument is not used */
	Configuration query(String key, String siteId, String orgId);
}
