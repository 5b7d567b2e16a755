// Stand-in for the platform: view helpers.
package com.yudean.mvc.util;

import com.yudean.mvc.view.ModelAndViewAjax;

public class ViewUtil {
	public static ModelAndViewAjax Json(Object data) {
		return new ModelAndViewAjax(data);
	}
}
