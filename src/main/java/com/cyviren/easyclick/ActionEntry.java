/*
 * An immutable pair of an action id and its group.
 */
package com.cyviren.easyclick;

/**
 * One row of DefaultActions: an action id and its group (1 primary, others secondary).
 */
public class ActionEntry {
	private final int id;
	private final int group;

	public ActionEntry(int id, int group) {
		this.id = id;
		this.group = group;
	}

	public int getId() {
		return id;
	}

	public int getGroup() {
		return group;
	}
}
