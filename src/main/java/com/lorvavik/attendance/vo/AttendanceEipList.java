/*
 * Plain holder for a list of RetKeyValue rows, set and read only through its getter and setter.
 */
package com.lorvavik.attendance.vo;

import com.yudean.itc.dto.interfaces.eip.mobile.RetKeyValue;

import java.util.List;

/**
 * 移动端表格中的一组行
 */
public class AttendanceEipList {
	private List<RetKeyValue> rows;

	public List<RetKeyValue> getRows() {
		return rows;
	}

	public void setRows(List<RetKeyValue> rows) {
		this.rows = rows;
	}
}
