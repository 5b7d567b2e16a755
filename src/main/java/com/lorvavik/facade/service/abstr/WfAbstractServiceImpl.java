/*
 * Supplies the shared create, read, save and workflow steps for any WFBean type that a concrete
 * subclass names as its type argument. The controller calls convertBean to turn page JSON into a
 * bean, then insertOrUpdate to store it, and on submit also executeWorkItem, which starts or
 * advances the process and writes the resulting task and status back through the same DAO.
 * Subclasses plug in through setDao, which must run before any query, and through the hooks
 * fixBean, saveItem, setItem and the required fixWFBean. getBeanClass recovers the bean type by
 * reflection, so getNewBean, convertBean and getListPageParams can create beans without a class
 * argument.
 */
package com.lorvavik.facade.service.abstr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.Organization;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.module.service.ModuleService;
import com.yudean.mvc.bean.WFBean;
import com.yudean.mvc.bean.module.Module;
import com.yudean.mvc.dao.abstr.WfAbstractDao;
import com.yudean.mvc.service.ItcMvcService;
import com.yudean.mvc.service.abstr.WfAbstractService;
import com.yudean.workflow.service.WorkflowService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.task.Task;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 流程业务服务基类：新建、查询、保存业务单据，并推动其流程
 */
public abstract class WfAbstractServiceImpl<T extends WFBean> implements WfAbstractService<T> {
	/**
	 * Not autowired like the fields below; it stays null until a subclass calls setDao, and every
	 * query and save here goes through it.
	 */
	protected WfAbstractDao<T> dao;
	@Autowired
	protected ModuleService moduleService;
	@Autowired
	protected ItcMvcService itcMvcService;
	@Autowired
	protected WorkflowService workflowService;

	protected void setDao(WfAbstractDao<T> dao) {
		this.dao = dao;
	}

	/** 业务bean的类型：取子类声明的类型参数 */
	@SuppressWarnings("unchecked")
	protected Class<T> getBeanClass() {
		// Walks up from the runtime class, because the generic declaration may sit on an
		// intermediate subclass rather than on the concrete class.
		for (Class<?> c = getClass(); c != WfAbstractServiceImpl.class; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			// Matches only the class whose direct superclass is WfAbstractServiceImpl<X>; for
			// example, FooService extends WfAbstractServiceImpl<TravelApply> yields
			// TravelApply.class. X must be a concrete class, not a type variable.
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == WfAbstractServiceImpl.class) {
				return (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
		// Reached when no class in the chain names the type argument, for example when a raw
		// WfAbstractServiceImpl is extended.
		throw new IllegalStateException("no bean type for " + getClass());
	}

	@Override
	public T getNewBean(SecureUser operator) throws Exception {
		// Needs an accessible no-argument constructor; bean constructors such as TravelApply's
		// also set the business type here.
		T bean = getBeanClass().getDeclaredConstructor().newInstance();
		bean.setSiteid(operator.getCurrentSite());
		bean.setCreateuser(operator.getId());
		bean.setCreateUserName(operator.getName());
		// Only the operator's first organization supplies the department name; with none, the name
		// stays unset.
		List<Organization> orgs = operator.getOrganizations();
		if (orgs != null && !orgs.isEmpty()) {
			bean.setDeptName(orgs.get(0).getName());
		}
		return bean;
	}

	@Override
	public T queryById(String id) throws Exception {
		return dao.queryById(id);
	}

	@Override
	public Page<T> queryList(Page<T> page) throws Exception {
		// The same Page object comes back with its results filled, so the caller's paging
		// parameters are kept.
		page.setResults(dao.queryList(page));
		return page;
	}

	@Override
	public T queryDetail(T bean, SecureUser operator) throws Exception {
		// Fills the bean in place through the setItem hook; the default hook adds nothing.
		setItem(bean, operator);
		return bean;
	}

	/** 页面提交的json转为业务bean，子项的增、改、删保留在对应的Map中 */
	@Override
	public T convertBean(String businessData) throws Exception {
		// The three item maps are copied explicitly from their own JSON objects into the maps the
		// bean already holds, so those maps must exist; an absent JSON object leaves its map as it
		// is.
		JSONObject json = JSON.parseObject(businessData);
		T bean = json.toJavaObject(getBeanClass());
		putAll(bean.getInsertItemMap(), json.getJSONObject("insertItemMap"));
		putAll(bean.getUpdateItemMap(), json.getJSONObject("updateItemMap"));
		putAll(bean.getDeleteItemMap(), json.getJSONObject("deleteItemMap"));
		return bean;
	}

	private static void putAll(Map<String, Object> to, JSONObject from) {
		if (from != null) {
			to.putAll(from);
		}
	}

	/** 保存：无库中记录则新增，否则修改；随后保存子项 */
	@Override
	public void insertOrUpdate(T bean, SecureUser operator) throws Exception {
		// fixBean runs first so that its changes reach both the existence check and the stored
		// row.
		fixBean(bean, operator);
		String id = bean.getBusinessId();
		// An id that is set but has no stored row is still inserted, so client-supplied ids create
		// new records.
		if (StringUtils.isEmpty(id) || dao.queryById(id) == null) {
			// A new record with neither a process instance nor a status starts as "草稿".
			if (StringUtils.isEmpty(bean.getProcessInstId()) && StringUtils.isEmpty(bean.getWfStatus())) {
				bean.setWfStatus("草稿");
			}
			dao.insert(bean);
		} else {
			dao.update(bean);
		}
		// Child items are saved only after the main row exists.
		saveItem(bean, operator);
	}

	/** 保存前修整业务数据 */
	public void fixBean(T bean, SecureUser operator) throws Exception {
	}

	/** 保存子项（insert/update/deleteItemMap） */
	public void saveItem(T bean, SecureUser operator) throws Exception {
	}

	/** 读取子项到itemMap */
	public void setItem(T bean, SecureUser operator) throws Exception {
	}

	/** 提交流程前修整流程数据（描述、链接、流程变量） */
	@Override
	public abstract void fixWFBean(T bean, SecureUser operator) throws Exception;

	/**
	 * 推动流程：未启动则按业务类型启动流程，否则完成当前任务；participants 为下一环节处理人
	 */
	@Override
	public T executeWorkItem(T bean, SecureUser operator) throws Exception {
		// fixWFBean runs before the ids and participants are read, so it can still change them.
		fixWFBean(bean, operator);
		String pid = bean.getProcessInstId();
		String taskId = bean.getCurrentTaskId();
		Map<String, List<String>> userIds = new HashMap<String, List<String>>();
		if (StringUtils.isNotEmpty(bean.getParticipants())) {
			// Participants are keyed by the next task definition key; "u1,u2" with key "deptAudit"
			// gives {deptAudit: [u1, u2]}. Values are not trimmed, so "u1, u2" keeps " u2".
			userIds.put(bean.getNextTaskDefKey(), Arrays.asList(bean.getParticipants().split(",")));
		}
		// With no process instance id, the business type is used as the process key and the
		// business id as its business key.
		if (StringUtils.isEmpty(pid)) {
			// 启动后停在第一个任务，下一环节处理人即其候选人
			pid = workflowService.startProcess(bean.getBusinessType(), bean.getBusinessId(), bean.getRelatedDataMap());
			bean.setProcessInstId(pid);
			workflowService.addCandidateUsers(pid, userIds);
		} else {
			if (StringUtils.isEmpty(taskId)) {
				// When no task id was sent, the first active task of the instance is completed;
				// that list must not be empty.
				taskId = workflowService.getAllActiveTasks(pid).get(0).getId();
			}
			// The task is completed as the operator, handing over the next-step users and the
			// audit message.
			workflowService.complete(taskId, operator.getId(), operator.getId(), userIds, bean.getAuditMsg(), false);
		}
		// The process state is re-read after the step so the bean records where the process now
		// stands.
		List<Task> tasks = workflowService.getAllActiveTasks(pid);
		// No active task means the process has ended: the task id is cleared and the statuses
		// become "已审批" and "audit".
		if (tasks.isEmpty()) {
			bean.setCurrentTaskId(null);
			bean.setCurrentTaskDefKey("end");
			bean.setWfStatus("已审批");
			bean.setBusinessStatus("audit");
		} else {
			// With several active tasks, only the first is recorded.
			bean.setCurrentTaskId(tasks.get(0).getId());
			bean.setCurrentTaskDefKey(tasks.get(0).getTaskDefinitionKey());
			bean.setWfStatus("审批中");
			bean.setBusinessStatus("approving");
		}
		// Uses update, so the row must already exist; the submit action calls insertOrUpdate
		// first.
		dao.update(bean);
		return bean;
	}

	/** 详情页参数：业务类型及站点对应的表单模块 */
	@Override
	public Map<String, Object> getPageParams(T bean, SecureUser operator) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// Modules are looked up by business type and site; with no match the result map stays
		// empty.
		Module module = moduleService.queryByCode(bean.getBusinessType(), bean.getSiteid());
		if (module != null) {
			moduleService.queryDetail(module, operator);
			params.put("module", module);
		}
		return params;
	}

	/** 列表页参数：站点下该业务类型的模块 */
	@Override
	public Map<String, Object> getListPageParams(SecureUser operator) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// A throwaway bean is created only to read the business type its constructor sets.
		params.put("moduleList", moduleService.queryModuleList(getBeanClass().getDeclaredConstructor().newInstance().getBusinessType(), operator.getCurrentSite()));
		return params;
	}
}
