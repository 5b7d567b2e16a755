// Stand-in for the platform: base service interface of workflow business beans.
package com.yudean.mvc.service.abstr;

import com.yudean.itc.dto.Page;
import com.yudean.itc.dto.sec.SecureUser;
import com.yudean.mvc.bean.WFBean;

import java.util.Map;

public interface WfAbstractService<T extends WFBean> {
	T queryById(String id) throws Exception;

	Page<T> queryList(Page<T> page) throws Exception;

	T queryDetail(T bean, SecureUser operator) throws Exception;

	T getNewBean(SecureUser operator) throws Exception;

	T convertBean(String businessData) throws Exception;

	void insertOrUpdate(T bean, SecureUser operator) throws Exception;

	void fixWFBean(T bean, SecureUser operator) throws Exception;

	T executeWorkItem(T bean, SecureUser operator) throws Exception;

	Map<String, Object> getPageParams(T bean, SecureUser operator) throws Exception;

	Map<String, Object> getListPageParams(SecureUser operator) throws Exception;
}
