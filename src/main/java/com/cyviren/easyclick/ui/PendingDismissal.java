package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * One dismissed row with its adapter position and view, queued by performDismiss and sorted by
 * DismissEndListener.
 */
class PendingDismissal implements Comparable {
	final SwipeToDismissTouchListener owner;
	public int position;
	public View view;

	@Override
	public int compareTo(Object o) {
		return compareByPosition((PendingDismissal) o);
	}

	public PendingDismissal(SwipeToDismissTouchListener owner, int position, View view) {
		this.owner = owner;
		this.position = position;
		this.view = view;
	}

	// Descending order by position
	public int compareByPosition(PendingDismissal lhs) {
		// For this.position 2 and lhs.position 5 the result is 3, so the higher position sorts
		// first.
		return lhs.position - position;
	}
}
