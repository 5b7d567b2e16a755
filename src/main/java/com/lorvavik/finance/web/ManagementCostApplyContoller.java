/*
 * Serves the management cost application pages on top of the generic workflow controller. The
 * service setter hands the service to the base class, and "mca" sets the view path prefix. The
 * list page renders "mca/list.jsp" with a JSON module list chosen by the application's business
 * type and the user's site.
 */
package com.lorvavik.finance.web;

import com.lorvavik.facade.web.abstr.WfAbstractController;
import com.lorvavik.finance.bean.ManagementCostApply;
import com.lorvavik.finance.service.ManagementCostApplyService;
import com.yudean.itc.util.json.JsonHelper;
import com.yudean.module.service.ModuleService;
import com.yudean.mvc.bean.module.ModuleList;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.view.ModelAndViewPage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("finance/managementCostApply")
public class ManagementCostApplyContoller extends
		WfAbstractController<ManagementCostApply> {
	protected ManagementCostApplyService managementCostApplyService;
	@Autowired
	protected ModuleService moduleService;
	/**
	 * Besides keeping the service locally, it passes the service to setService, which is what the
	 * list page later reads through the inherited service field.
	 */
	@Autowired
	protected void setManagementCostApplyService(ManagementCostApplyService service) throws Exception {
		this.managementCostApplyService = service;
		setService(service);
	}

	@Override
	protected String getPrevPath() {
		return "mca";
	}

	@RequestMapping("/managementCostApplylistPage")
	public ModelAndViewPage managementCostApplylistPage() throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		// The new bean is used only for its business type, which keys the module list query.
		ManagementCostApply data = service.getNewBean(userInfo.getSecureUser());
		ModuleList mList = moduleService.queryModuleList(data.getBusinessType(), userInfo.getSiteId());
		return itcMvcService.Pages(getPrevPath() + "/list.jsp", "moduleList",
				JsonHelper.toJsonString(mList));
	}
}
