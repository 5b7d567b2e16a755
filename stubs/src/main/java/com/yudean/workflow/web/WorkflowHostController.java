// Stand-in for the platform: endpoints the platform itself calls (start a process, show audit, mobile module, EIP gateway).
package com.yudean.workflow.web;

import com.alibaba.fastjson.JSON;
import com.yudean.interfaces.interfaces.EipMobileInterface;
import com.yudean.itc.annotation.EipAnnotation;
import com.yudean.itc.dto.interfaces.eip.mobile.ParamDetailBean;
import com.yudean.itc.dto.interfaces.eip.mobile.ParamProcessBean;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.workflow.service.WorkflowService;
import com.yudean.workflow.service.core.ActivityMobileExtendService;
import com.yudean.workflow.service.core.ActivityMobileService;
import com.yudean.workflow.task.TaskHandlerBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/workflow/host")
public class WorkflowHostController {
	private static final String JSON_UTF8 = "application/json;charset=UTF-8";
	private static final String SUCCESS = "{\"result\":\"success\"}";
	@Autowired
	private WorkflowService workflowService;
	@Autowired
	private ItcMvcService itcMvcService;
	@Autowired
	private ApplicationContext context;

	/** 为业务 id 启动流程；除 processKey 外的请求参数都作为流程变量。返回 {pid, taskId} */
	@RequestMapping(value = "/startProcess", produces = JSON_UTF8)
	@ResponseBody
	public String startProcess(String processKey, String businessId, HttpServletRequest request) {
		Map<String, Object> vars = new HashMap<String, Object>();
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			vars.put(e.getKey(), e.getValue()[0]);
		}
		vars.remove("processKey");
		String pid = workflowService.startProcess(processKey, businessId, vars);
		List<Task> tasks = workflowService.getAllActiveTasks(pid);
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put("pid", pid);
		ret.put("taskId", tasks.isEmpty() ? null : tasks.get(0).getId());
		return JSON.toJSONString(ret);
	}

	/** 审批页面提交：当前任务的处理类 onShowAudit，它自己读请求的 businessData[...] 参数 */
	@RequestMapping(value = "/showAudit", produces = JSON_UTF8)
	@ResponseBody
	public String showAudit(String taskId) {
		Task task = workflowService.getTaskByTaskId(taskId);
		Class<?> cls = ClassUtils.resolveClassName(task.getFormKey(), null);
		((TaskHandlerBase) context.getAutowireCapableBeanFactory().createBean(cls)).onShowAudit(taskId);
		return SUCCESS;
	}

	@RequestMapping(value = "/mobile/detail", produces = JSON_UTF8)
	@ResponseBody
	public String mobileDetail(String bean, String businessId, String siteId) throws Exception {
		return JSON.toJSONString(context.getBean(bean, ActivityMobileService.class).queryDetailWithItem(businessId, siteId));
	}

	/** businessData：WFBean 的 JSON（currentTaskId、currentTaskDefKey、nextUserId、itemMap.autoform 等） */
	@RequestMapping(value = "/mobile/update", produces = JSON_UTF8)
	@ResponseBody
	public String mobileUpdate(String bean, String businessData) throws Exception {
		context.getBean(bean, ActivityMobileService.class).updateWithItem(wfBean(businessData), currentUser());
		return SUCCESS;
	}

	@RequestMapping(value = "/mobile/rollback", produces = JSON_UTF8)
	@ResponseBody
	public String mobileRollback(String bean, String businessData) throws Exception {
		context.getBean(bean, ActivityMobileExtendService.class).beforeRollbace(wfBean(businessData), currentUser());
		return SUCCESS;
	}

	/** eip：@EipAnnotation 的值；其余参数绑定到 ParamDetailBean（flowNo, processId） */
	@RequestMapping(value = "/eip/formDetails", produces = JSON_UTF8)
	@ResponseBody
	public String eipFormDetails(String eip, ParamDetailBean param) {
		return JSON.toJSONString(eipBean(eip).retrieveWorkflowFormDetails(param));
	}

	/** 参数绑定到 ParamProcessBean（flowID, opinion, processId, nextUser 可多个） */
	@RequestMapping(value = "/eip/process", produces = JSON_UTF8)
	@ResponseBody
	public String eipProcess(String eip, ParamProcessBean param) {
		return JSON.toJSONString(eipBean(eip).processWorkflow(param));
	}

	private EipMobileInterface eipBean(String eip) {
		return (EipMobileInterface) context.getBeansWithAnnotation(EipAnnotation.class).values().stream()
				.filter(b -> eip.equals(AnnotationUtils.findAnnotation(b.getClass(), EipAnnotation.class).value()))
				.findFirst().get();
	}

	private SecureUser currentUser() {
		return itcMvcService.getUserInfoScopeDatas().getSecureUser();
	}

	/** 表单数据（如 autoform）以 HashMap 交给业务 */
	@SuppressWarnings("unchecked")
	private static WFBean wfBean(String businessData) {
		WFBean bean = JSON.parseObject(businessData, WFBean.class);
		for (String key : new ArrayList<String>(bean.getItemMap().keySet())) {
			Object value = bean.getItemMap(key);
			if (value instanceof Map) {
				bean.setItemMap(key, new HashMap<String, Object>((Map<String, Object>) value));
			}
		}
		return bean;
	}
}
