// Stand-in for the platform: a ModelAndView that renders its object as JSON (fastjson).
package com.yudean.mvc.view;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class ModelAndViewAjax extends ModelAndView {
	public ModelAndViewAjax(final Object data) {
		super((View) (model, request, response) -> write(response, data));
	}

	public static void write(HttpServletResponse response, Object data) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
	}
}
