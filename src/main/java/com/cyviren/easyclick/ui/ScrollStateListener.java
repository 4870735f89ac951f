package com.cyviren.easyclick.ui;

import android.widget.AbsListView;

/**
 * Pauses swipe detection while the list is being scrolled by a finger and resumes it when
 * scrolling is idle or flinging; while paused, the touch listener ignores new downs and moves.
 */
class ScrollStateListener implements AbsListView.OnScrollListener {
	final SwipeToDismissTouchListener touchListener;

	ScrollStateListener(SwipeToDismissTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		touchListener.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
