// Stand-in for the platform: a participant (user) of a process activity.
package com.yudean.itc.chita.bean;

public class Participant {
	private String id;

	public Participant(String id) {
		this.id = id;
	}

	public String getId() { return id; }
}
