// Stand-in for the platform: list page (query params readable in mapper SQL as #{params.x}, results).
package com.yudean.itc.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Page<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, Object> params = new HashMap<String, Object>();
	private List<T> results = new ArrayList<T>();
	private int pageNo = 1;
	private int pageSize = 10;
	private int total;

	public void setParameter(String key, Object value) { params.put(key, value); }
	public Map<String, Object> getParams() { return params; }
	public void setParams(Map<String, Object> params) { this.params = params == null ? new HashMap<String, Object>() : params; }
	public List<T> getResults() { return results; }
	/** 列表查询返回全部匹配行，总数即结果行数 */
	public void setResults(List<T> results) {
		this.results = results;
		this.total = results == null ? 0 : results.size();
	}
	public int getPageNo() { return pageNo; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public int getPageSize() { return pageSize; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public int getTotal() { return total; }
	public void setTotal(int total) { this.total = total; }
}
