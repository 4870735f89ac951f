/*
 * A fixed, ordered table of nine ActionEntry values, each built from an action id and a second
 * integer.
 */
package com.cyviren.easyclick;

public class DefaultActions {
	public static final ActionEntry[] ACTIONS = new ActionEntry[]{
		new ActionEntry(100016, 1),
		new ActionEntry(100014, 1),
		new ActionEntry(1, 2),
		new ActionEntry(2, 2),
		new ActionEntry(100001, 1),
		new ActionEntry(100002, 1),
		new ActionEntry(100013, 1),
		new ActionEntry(100012, 1),
		new ActionEntry(1000018, 1),
	};
	
}
