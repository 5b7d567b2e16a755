/*
 * Serves the business entertainment application pages and actions on top of a generic workflow
 * controller, whose shared service, user-info access and view helpers these handlers use. The
 * endFlow handler loads a record, attaches its site's module, asks the workflow service for the
 * next activity and submits the work item to it with all of that activity's participants. The list
 * page returns a JSP view carrying the module list as JSON. The leader lookup returns a JSON list
 * of [id, name] pairs.
 */
package com.lorvavik.finance.web;

import com.lorvavik.facade.util.CreateReturnMapUtil;
import com.lorvavik.facade.web.abstr.WfAbstractController;
import com.lorvavik.finance.bean.BusinessEntertainApply;
import com.lorvavik.finance.service.BusinessEntertainApplyService;
import com.xiaoleilu.hutool.exceptions.ValidateException;
import com.yudean.itc.chita.bean.ActivityDefine;
import com.yudean.itc.chita.bean.Participant;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.itc.exception.sec.AuthorizationException;
import com.yudean.itc.facade.sec.ISecurityFacade;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("finance/businessEntertainApply")
public class BusinessEntertainApplyController extends
		WfAbstractController<BusinessEntertainApply> {
	protected BusinessEntertainApplyService businessEntertainApplyService;
	protected ModuleService moduleService;
	protected ChitaService chitaService;
	@Autowired
	ISecurityFacade iSecurityFacade;
	@Autowired
	IAuthorizationManager authorizationManager;
	/**
	 * Setter injection keeps the service in this class's field and also passes it to setService,
	 * so base-class handlers and the list page's service calls work with the same instance as
	 * endFlow.
	 */
	@Autowired
	protected void setBusinessEntertainApplyService(BusinessEntertainApplyService service) throws Exception {
		this.businessEntertainApplyService = service;
		setService(service);
	}

	@Override
	protected String getPrevPath() {
		// The prefix for view paths, so the list page resolves to "bea/list.jsp".
		return "bea";
	}

	@Autowired
	public void setModuleService(ModuleService moduleService) {
		this.moduleService = moduleService;
	}

	private Logger logger = LoggerFactory
			.getLogger(BusinessEntertainApplyController.class);

	@Autowired
	public void setChitaService(ChitaService chitaService) {
		this.chitaService = chitaService;
	}

	/**
	 * 结束流程
	 * @param id 业务单据id
	 * @param taskId 当前任务id
	 */
	@RequestMapping("/endFlow")
	public ModelAndViewAjax endFlow(String id,String taskId)
			throws Exception {
		BusinessEntertainApply data = businessEntertainApplyService.queryById(id);
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		// The module is looked up by a fixed code and the record's own site, not the current
		// user's site. It is set on the record before the next-activity query, which receives the
		// whole record.
		Module module = moduleService.queryByCode("BusinessEntertainApply", data.getSiteid());
		data.setModule(module);

		// The task id passed in tells the workflow which task the record is leaving.
		data.setCurrentTaskId(taskId);
		List<ActivityDefineWithOption> next = chitaService.getNextActivitiesMaybeArrived(data);
		if (next == null || next.size() == 0) {
			throw new ValidateException("no next activity");
		}
		// Only the first candidate activity is used, and its id becomes the target task key.
		ActivityDefine nextAct = next.get(0).getBase();
		data.setNextTaskDefKey(nextAct.getId());
		if (nextAct.getParticipants() == null) {
			throw new ValidateException("no participarnts");
		}
		// Joins participant ids with commas. For example, ids u1 and u2 give "u1,u2," and the trim
		// gives "u1,u2". An empty participant list leaves "", and the check skips substring(0,
		// -1), which would throw.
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
		// The returned record replaces the local one, so the log shows the process instance and
		// business ids after execution.
		data = businessEntertainApplyService.executeWorkItem(data,userInfo.getSecureUser());
		logger.info("newProcessInstId: " + data.getProcessInstId() + " newId: " + data.getBusinessId());
		// The reply carries only the success flag with an empty message. Failures reach the caller
		// as the exceptions thrown above.
		Map<?, ?> map = CreateReturnMapUtil.createMap(CreateReturnMapUtil.SUCCESS_FLAG, "");

		return ViewUtil.Json(map);
	}
	@RequestMapping("/businessEntertainApplylistPage")
	public ModelAndViewPage businessEntertainApplylistPage() throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		// A new bean for the current user is built only to read its business type. That type, with
		// the user's site, selects the module list sent to list.jsp as JSON under "moduleList".
		BusinessEntertainApply data = service.getNewBean(userInfo.getSecureUser());
		ModuleList mList = moduleService.queryModuleList(data.getBusinessType(), userInfo.getSiteId());
		return itcMvcService.Pages(getPrevPath() + "/list.jsp", "moduleList",
				JsonHelper.toJsonString(mList));
	}

	@RequestMapping("/queryParticipantLeader")
	public ModelAndViewAjax participantLeader(String siteId) throws AuthorizationException {
		itcMvcService.getUserInfoScopeDatas();
		List<SecureUser> pList = null;
		// Only two site ids are matched. "ITC" reads active users of a group, and "GWC" reads
		// users holding a role at that site. A null siteId fails both equals checks and leaves
		// pList null.
		if("ITC".equals(siteId)){
			pList = iSecurityFacade.retriveActiveUsersWithSpecificGroup("ITC_INV_LEADER",null,null);
		}else if("GWC".equals(siteId)){
			pList = authorizationManager.retriveUsersWithSpecificRoleAndSite("GWC_ZGFZ", "GWC");
		}
		List<List<String>> list= new ArrayList<List<String>>();

		// 其他站点没有对应的领导组，返回空列表
		if(pList != null){
			for(SecureUser u: pList){
				// Each user becomes a two-element list of id then name.
				List<String> arr= new ArrayList<String>();
				arr.add(u.getId());
				arr.add(u.getName());
				list.add(arr);
			}
		}
		return ViewUtil.Json(list);
	}

}
