// Stand-in for the platform: a next activity as offered to the user.
package com.yudean.todo.bean;

import com.yudean.itc.chita.bean.ActivityDefine;

public class ActivityDefineWithOption {
	private ActivityDefine base;

	public ActivityDefineWithOption(ActivityDefine base) {
		this.base = base;
	}

	public ActivityDefine getBase() { return base; }
}
