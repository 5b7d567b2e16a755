// Stand-in for the platform: a process activity (task definition key) with its participants.
package com.yudean.itc.chita.bean;

import java.util.List;

public class ActivityDefine {
	private String id;
	private List<Participant> participants;

	public ActivityDefine(String id, List<Participant> participants) {
		this.id = id;
		this.participants = participants;
	}

	public String getId() { return id; }
	public List<Participant> getParticipants() { return participants; }
}
