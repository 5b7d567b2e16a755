// Stand-in for the platform: MyBatis plugin filling @UUIDGen and @AutoGen fields of the bean being inserted.
package com.yudean.mvc.dao.support;

import com.yudean.itc.annotation.AutoGen;
import com.yudean.itc.annotation.UUIDGen;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;
import java.util.UUID;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

@Intercepts(@Signature(type = Executor.class, method = "update", args = { MappedStatement.class, Object.class }))
public class IdGenInterceptor implements Interceptor {

	@Override
	public Object intercept(Invocation invocation) throws Throwable {
		MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
		Object bean = invocation.getArgs()[1];
		if (ms.getSqlCommandType() == SqlCommandType.INSERT && bean != null && !(bean instanceof Map)) {
			for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					AutoGen autoGen = f.getAnnotation(AutoGen.class);
					if (autoGen == null && !f.isAnnotationPresent(UUIDGen.class)) {
						continue;
					}
					f.setAccessible(true);
					Object value = f.get(bean);
					if (value != null && !"".equals(value)) {
						continue;
					}
					if (autoGen == null) {
						f.set(bean, UUID.randomUUID().toString().replace("-", ""));
					} else {
						Connection conn = ((Executor) invocation.getTarget()).getTransaction().getConnection();
						f.set(bean, convert(nextValue(conn, autoGen.value()), f.getType()));
					}
				}
			}
		}
		return invocation.proceed();
	}

	/** 序列名来自注解，不来自用户输入 */
	private static long nextValue(Connection conn, String sequence) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement("SELECT NEXT VALUE FOR " + sequence);
				ResultSet rs = ps.executeQuery()) {
			rs.next();
			return rs.getLong(1);
		}
	}

	private static Object convert(long value, Class<?> type) {
		if (type == String.class) {
			return String.valueOf(value);
		}
		if (type == Integer.class || type == int.class) {
			return (int) value;
		}
		return value;
	}
}
