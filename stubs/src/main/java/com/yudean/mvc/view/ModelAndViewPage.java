// Stand-in for the platform: a ModelAndView naming a JSP page with one model entry.
package com.yudean.mvc.view;

import org.springframework.web.servlet.ModelAndView;

public class ModelAndViewPage extends ModelAndView {
	public ModelAndViewPage(String viewName, String key, Object value) {
		super(viewName, key, value);
	}
}
