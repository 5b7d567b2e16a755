/*
 * Provides the shared web actions for a workflow business type: list page, list data, detail page,
 * save and submit. Each action gets the current user scope from itcMvcService and delegates to the
 * WfAbstractService that a subclass supplies through setService. JSP paths are built from the
 * subclass's getPrevPath. Save stores the bean; submit stores it and then advances its process,
 * and both answer with the same success map.
 */
package com.lorvavik.facade.web.abstr;

import com.yudean.itc.dto.Page;
import com.yudean.itc.util.json.JsonHelper;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.mvc.service.abstr.WfAbstractService;
import com.yudean.mvc.util.ViewUtil;
import com.yudean.mvc.view.ModelAndViewAjax;
import com.yudean.mvc.view.ModelAndViewPage;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 流程业务控制器基类：列表页、列表数据、详情页、保存、提交
 */
public abstract class WfAbstractController<T extends WFBean> {
	@Autowired
	protected ItcMvcService itcMvcService;
	/**
	 * Stays null until a subclass calls setService; every action depends on it.
	 */
	protected WfAbstractService<T> service;

	protected void setService(WfAbstractService<T> service) throws Exception {
		this.service = service;
	}

	/** JSP目录，如 "reimburse/reimburse" */
	protected abstract String getPrevPath();

	@RequestMapping("/listPage")
	public String listPage() throws Exception {
		// For the prefix "reimburse/reimburse" this yields "reimburse/reimburse/list.jsp".
		return getPrevPath() + "/list.jsp";
	}

	/** 列表数据：请求参数作查询条件，返回 {rows, total} */
	@RequestMapping("/listData")
	public ModelAndViewAjax listData(HttpServletRequest request) throws Exception {
		// The paging object comes from the user scope, not from this request's arguments.
		Page<T> page = itcMvcService.getUserInfoScopeDatas().getPage();
		Map<String, Object> fuzzyParams = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			// Only the first value of a repeated parameter is kept: a=1&a=2 gives a=1. Every
			// request parameter becomes a query condition.
			fuzzyParams.put(e.getKey(), e.getValue()[0]);
		}
		// The hook runs before the parameters are merged into the page, so a subclass can add,
		// change or remove conditions.
		fixFuzzyParams(fuzzyParams);
		page.getParams().putAll(fuzzyParams);
		page = service.queryList(page);
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("rows", page.getResults());
		result.put("total", page.getTotal());
		return ViewUtil.Json(result);
	}

	/** 查询条件的补充（如站点） */
	protected void fixFuzzyParams(Map<String, Object> fuzzyParams) throws Exception {
	}

	@RequestMapping("/detailPage")
	public ModelAndViewPage detailPage(@ModelAttribute("id") String id, @ModelAttribute("mode") String mode) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		T bean;
		// A blank id opens a new bean prefilled from the user; otherwise the stored bean is loaded
		// and its items are filled.
		if (StringUtils.isNotBlank(id)) {
			bean = service.queryById(id);
			bean = service.queryDetail(bean, userInfo.getSecureUser());
		} else {
			bean = service.getNewBean(userInfo.getSecureUser());
		}
		// The bean and page parameters are passed to the JSP as JSON strings.
		result.put("bean", JsonHelper.toJsonString(bean));
		result.put("page", JsonHelper.toJsonString(service.getPageParams(bean, userInfo.getSecureUser())));
		return itcMvcService.Pages(getPrevPath() + "/detail.jsp", "params", result);
	}

	/** 保存：businessData 为业务单据json */
	@RequestMapping("/save")
	public ModelAndViewAjax save() throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		T bean = service.convertBean(userInfo.getParam("businessData"));
		service.insertOrUpdate(bean, userInfo.getSecureUser());
		return success(bean);
	}

	/** 提交：保存后推动流程 */
	@RequestMapping("/submit")
	public ModelAndViewAjax submit() throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		T bean = service.convertBean(userInfo.getParam("businessData"));
		// Saving before executeWorkItem ensures the row exists for the update that the workflow
		// step ends with.
		service.insertOrUpdate(bean, userInfo.getSecureUser());
		bean = service.executeWorkItem(bean, userInfo.getSecureUser());
		return success(bean);
	}

	/**
	 * Returns the bean as saved or advanced, so the page receives any generated ids and the new
	 * workflow state.
	 */
	private ModelAndViewAjax success(T bean) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("result", "success");
		result.put("bean", bean);
		return itcMvcService.jsons(result);
	}
}
