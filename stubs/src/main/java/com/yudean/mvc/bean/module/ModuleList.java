// Stand-in for the platform: the modules of one business type for a site.
package com.yudean.mvc.bean.module;

import java.util.ArrayList;

public class ModuleList extends ArrayList<Module> {
	private static final long serialVersionUID = 1L;
}
