// Stand-in for the platform: base MyBatis mapper of workflow business beans.
package com.yudean.mvc.dao.abstr;

import com.yudean.itc.dto.Page;

import java.util.List;

public interface WfAbstractDao<T> {
	/** 列表查询，条件取自 #{params.xxx}，返回全部匹配行 */
	List<T> queryList(Page<T> page);

	T queryById(String id);

	Integer insert(T bean);

	Integer update(T bean);
}
