/*
 * Serves the travel application pages and actions on top of the generic workflow controller.
 * detailPage delegates to the base handler while binding four enum sets for the view. endTravel
 * may first record whether the applicant travels, then moves the workflow to the first next
 * activity with all its participants. The remaining handlers render the list page and return JSON
 * [id, name] pairs, either for users holding the GWC_ZGFZ role or for active users in the current
 * user's organization.
 */
package com.lorvavik.finance.web;

import com.lorvavik.facade.util.CreateReturnMapUtil;
import com.lorvavik.facade.web.abstr.WfAbstractController;
import com.lorvavik.finance.bean.TravelApply;
import com.lorvavik.finance.service.TravelApplyService;
import com.xiaoleilu.hutool.exceptions.ValidateException;
import com.yudean.itc.annotation.ReturnEnumsBind;
import com.yudean.itc.chita.bean.ActivityDefine;
import com.yudean.itc.chita.bean.Participant;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.manager.sec.IAuthorizationManager;
import com.yudean.itc.util.json.JsonHelper;
import com.yudean.module.service.ModuleService;
import com.yudean.mvc.bean.module.Module;
import com.yudean.mvc.bean.module.ModuleList;
import com.yudean.mvc.bean.userinfo.UserInfoScope;
import com.yudean.mvc.util.ViewUtil;
import com.yudean.mvc.view.ModelAndViewAjax;
import com.yudean.mvc.view.ModelAndViewPage;
import com.yudean.todo.bean.ActivityDefineWithOption;
import com.yudean.wf.service.impl.ChitaService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("finance/travelApply")
public class TravelApplyController extends WfAbstractController<TravelApply> {
	private TravelApplyService travelApplyService;
	@Autowired
	private ModuleService moduleService;
	@Autowired
	private ChitaService chitaService;
	@Autowired
	private IAuthorizationManager authorizationManager;
	/**
	 * The body only delegates, so binding the FIN_* enum codes for the view is the one difference
	 * from the base handler.
	 */
	@Override
	@ReturnEnumsBind(value = "FIN_VEHICLE,FIN_APPLY_TYPE,FIN_FLOW_TYPE,FIN_ALLOWANCE_TYPE")
	public ModelAndViewPage detailPage(@ModelAttribute("id") String id,
			@ModelAttribute("mode") String mode) throws Exception {
		return super.detailPage(id, mode);
	}

	@Override
	protected String getPrevPath() {
		return "fta";
	}

	/**
	 * The service is stored locally for endTravel and also passed to setService for the inherited
	 * handlers.
	 */
	@Autowired
	private void setTravelApplyService(TravelApplyService service)
			throws Exception {
		this.travelApplyService = service;
		setService(service);
	}
	
	/**
	 * 结束流程
	 * @param id 业务单据id
	 * @param taskId 当前任务id
	 */
	@RequestMapping("/endTravel")
	public ModelAndViewAjax endTravel(String id,String taskId)
			throws Exception {
		TravelApply data = travelApplyService.queryById(id);
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();

		//获取被申请人是否同行
		String isTravel = userInfo.getParam("isTravel");
		// Both values come from request parameters, not from the id argument. The update runs only
		// when isTravel is non-empty, and businessId is not checked here.
		String businessId = userInfo.getParam("businessId");
		if(isTravel != null && !"".equals(isTravel)){//只有供被申请人使用时有值
			travelApplyService.updateIsTravel(businessId,isTravel);
		}

		// Uses the fixed module code "FinTravelApply" and the record's own site, set on the record
		// before the next-activity query that receives it.
		Module module = moduleService.queryByCode("FinTravelApply",
				data.getSiteid());
		data.setModule(module);

		data.setCurrentTaskId(taskId);
		List<ActivityDefineWithOption> next = chitaService
				.getNextActivitiesMaybeArrived(data);
		if (next == null || next.size() == 0) {
			throw new ValidateException("no next activity");
		}
		// Only the first candidate activity is taken, and its id becomes the target task key.
		ActivityDefine nextAct = next.get(0).getBase();
		data.setNextTaskDefKey(nextAct.getId());
		if (nextAct.getParticipants() == null) {
			throw new ValidateException("no participants");
		}
		// For example, participant ids a and b give "a,b," and then "a,b". With no participants
		// the string stays "" and the trim is skipped, avoiding substring(0, -1).
		String participants = "";
		for (Participant pa : nextAct.getParticipants()) {
			participants = participants + pa.getId() + ",";
		}
		if (!"".equals(participants)) {
			participants = participants.substring(0, participants.length() - 1);
		}
		data.setParticipants(participants);
		// The audit message is a fixed applicant prefix plus the creator's name, and the audit
		// type is "execute".
		data.setAuditMsg("申请人：" + data.getCreateUserName());
		data.setAuditType("execute");
		data = travelApplyService.executeWorkItem(data,
				userInfo.getSecureUser());
		//回执workitem的固定模板
		Map<?, ?> map = CreateReturnMapUtil.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
				"");

		return ViewUtil.Json(map);
	}

	@RequestMapping("/travelApplyListPage")
	public ModelAndViewPage travelApplyListPage() throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		TravelApply data = service.getNewBean(userInfo
				.getSecureUser());
		ModuleList mList = moduleService.queryModuleList(data.getBusinessType(),
				userInfo.getSiteId());
		return itcMvcService.Pages(getPrevPath() + "/list.jsp", "moduleList",
				JsonHelper.toJsonString(mList));
	}
	
	@RequestMapping("/queryZgldList")
	public ModelAndViewAjax queryZgldList() throws Exception{
		// The second argument is null, so the role lookup is not narrowed to a site here, unlike
		// the GWC-only lookup elsewhere.
		List<SecureUser> secureUserList = authorizationManager.retriveUsersWithSpecificRole("GWC_ZGFZ", null, false, true);
		List<List<Object>> result = new ArrayList<List<Object>>();
		// Each user becomes a two-element list of id then name.
		for(SecureUser secureUser : secureUserList){
			List<Object> group = new ArrayList<Object>();
			group.add(secureUser.getId());
			group.add(secureUser.getName());
			result.add(group);
		}
		return ViewUtil.Json(result);
	}
	
	/**查询当前用户所在部门下所有人员*/
	@RequestMapping("/queryUserListInCurUserOrg")
	public ModelAndViewAjax queryUserListInCurUserOrg() throws Exception{
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		List<List<Object>> result = new ArrayList<List<Object>>();
		// The organization and requesting user both come from the current session's user info.
		List<SecureUser> secureUserList = authorizationManager.retriveActiveUsersOfGivenOrg(userInfo.getOrgId(),true,userInfo.getSecureUser());
		// Builds the same [id, name] shape as queryZgldList, so either list can be used by the
		// same client code.
		for(SecureUser secureUser : secureUserList){
			List<Object> group = new ArrayList<Object>();
			group.add(secureUser.getId());
			group.add(secureUser.getName());
			result.add(group);
		}
		return ViewUtil.Json(result);
	}
}
