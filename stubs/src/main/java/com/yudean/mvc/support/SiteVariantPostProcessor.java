// Stand-in for the platform: runs the signed-in user's site variant (service.<site>.X) of a core service (service.core.X).
package com.yudean.mvc.support;

import com.yudean.mvc.service.ItcMvcService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aopalliance.intercept.MethodInterceptor;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class SiteVariantPostProcessor implements BeanPostProcessor, BeanFactoryAware {
	private static final String[] SITES = { "gwc", "hyg", "itc", "swf", "dpp" };
	private AutowireCapableBeanFactory beanFactory;
	/** 各站点实现类的实例，首次调用时由Spring创建并注入 */
	private final Map<Class<?>, Object> variants = new ConcurrentHashMap<Class<?>, Object>();

	@Override
	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = (AutowireCapableBeanFactory) beanFactory;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) {
		Class<?> core = AopProxyUtils.ultimateTargetClass(bean);
		String pkg = ClassUtils.getPackageName(core);
		if (!pkg.endsWith(".service.core")) {
			return bean;
		}
		final Map<String, Class<?>> siteClasses = new HashMap<String, Class<?>>();
		ClassLoader loader = core.getClassLoader();
		for (String site : SITES) {
			String name = pkg.substring(0, pkg.length() - "core".length()) + site + "." + core.getSimpleName();
			if (ClassUtils.isPresent(name, loader)) {
				siteClasses.put(site, ClassUtils.resolveClassName(name, loader));
			}
		}
		if (siteClasses.isEmpty()) {
			return bean;
		}
		ProxyFactory factory = new ProxyFactory();
		factory.setTarget(bean);
		Class<?>[] interfaces = ClassUtils.getAllInterfacesForClass(core, loader);
		if (interfaces.length == 0) {
			factory.setProxyTargetClass(true);
		} else {
			factory.setInterfaces(interfaces);
		}
		factory.addAdvice((MethodInterceptor) invocation -> {
			Class<?> variant = siteClasses.get(currentSite());
			if (variant == null) {
				return invocation.proceed();
			}
			return AopUtils.invokeJoinpointUsingReflection(variant(variant), invocation.getMethod(), invocation.getArguments());
		});
		return factory.getProxy(loader);
	}

	/** 当前登录用户的站点（小写），未登录为null */
	private String currentSite() {
		String site = beanFactory.getBean(ItcMvcService.class).getUserInfoScopeDatas().getSiteId();
		return site == null ? null : site.toLowerCase();
	}

	private Object variant(Class<?> cls) {
		Object instance = variants.get(cls);
		if (instance == null) {
			instance = beanFactory.createBean(cls);
			Object existing = variants.putIfAbsent(cls, instance);
			if (existing != null) {
				instance = existing;
			}
		}
		return instance;
	}
}
