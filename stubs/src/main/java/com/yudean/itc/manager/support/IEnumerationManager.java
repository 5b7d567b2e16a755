// Stand-in for the platform: enumerations.
package com.yudean.itc.manager.support;

import java.util.List;

import com.yudean.itc.dto.support.AppEnum;

public interface IEnumerationManager {
	/** the entries of every site with that category and code */
	List<AppEnum> retrieveEnumeration(String cat, String code);
}
