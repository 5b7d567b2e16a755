// Stand-in for the platform: gives every user task whose formKey names a TaskHandlerBase class a listener calling init / onComplete.
package com.yudean.workflow.task;

import org.activiti.bpmn.model.BaseElement;
import org.activiti.bpmn.model.UserTask;
import org.activiti.engine.delegate.TaskListener;
import org.activiti.engine.impl.bpmn.parser.BpmnParse;
import org.activiti.engine.impl.bpmn.parser.handler.AbstractBpmnParseHandler;
import org.activiti.engine.impl.task.TaskDefinition;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.util.ClassUtils;

public class TaskHandlerParseHandler extends AbstractBpmnParseHandler<UserTask> implements BeanFactoryAware {
	private AutowireCapableBeanFactory beanFactory;

	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = (AutowireCapableBeanFactory) beanFactory;
	}

	protected Class<? extends BaseElement> getHandledType() {
		return UserTask.class;
	}

	protected void executeParse(BpmnParse bpmnParse, UserTask userTask) {
		final String cls = userTask.getFormKey();
		if (cls == null) {
			return;
		}
		// 每次事件新建处理类（Spring 注入其 @Autowired 字段）
		TaskListener listener = task -> {
			TaskHandlerBase handler = (TaskHandlerBase) beanFactory.createBean(ClassUtils.resolveClassName(cls, null));
			TaskInfo info = new TaskInfo(task.getProcessInstanceId(), task.getName());
			if (TaskListener.EVENTNAME_CREATE.equals(task.getEventName())) {
				handler.init(info);
			} else {
				handler.onComplete(info);
			}
		};
		TaskDefinition def = bpmnParse.getCurrentProcessDefinition().getTaskDefinitions().get(userTask.getId());
		def.addTaskListener(TaskListener.EVENTNAME_CREATE, listener);
		def.addTaskListener(TaskListener.EVENTNAME_COMPLETE, listener);
	}
}
