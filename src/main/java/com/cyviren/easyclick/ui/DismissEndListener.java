/*
 * Ends each row-collapse animation started by performDismiss. The touch listener counts its
 * running dismiss animations, and the last one to finish reports every pending position in one
 * onDismiss call. That last one also restores the collapsed views and clears the pending list.
 */
package com.cyviren.easyclick.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Collections;

class DismissEndListener extends AnimatorListenerAdapter {
	final SwipeToDismissTouchListener touchListener;
	private final int dismissHeight;

	DismissEndListener(SwipeToDismissTouchListener touchListener, int dismissHeight) {
		this.touchListener = touchListener;
		this.dismissHeight = dismissHeight;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		--touchListener.mDismissAnimationRefCount;
		// For example, two rows swiped in quick succession raise the count to 2; the first end
		// drops it to 1 and does nothing, the second drops it to 0 and reports both positions
		// together.
		if (touchListener.mDismissAnimationRefCount == 0) {
			// No active animations, process all pending dismisses.
			// Sort by descending position
			Collections.sort(touchListener.mPendingDismisses);

			int[] dismissPositions = new int[touchListener.mPendingDismisses.size()];
			for (int i = touchListener.mPendingDismisses.size() - 1; i >= 0; i--) {
				dismissPositions[i] = touchListener.mPendingDismisses.get(i).position;
			}
			touchListener.mCallbacks.onDismiss(touchListener.mListView, dismissPositions);

			// Reset mDownPosition to avoid MotionEvent.ACTION_UP trying to start a dismiss
			touchListener.mDownPosition = ListView.INVALID_POSITION;

			ViewGroup.LayoutParams lp;
			// Listed views were faded out and shrunk to one pixel; their alpha, offset and height
			// are put back so ListView can reuse them for other items.
			for (PendingDismissal pendingDismissal : touchListener.mPendingDismisses) {
				// Reset view presentation
				pendingDismissal.view.setAlpha(1f);
				pendingDismissal.view.setTranslationX(0);
				lp = pendingDismissal.view.getLayoutParams();
				lp.height = dismissHeight;
				pendingDismissal.view.setLayoutParams(lp);
			}

			// Send a cancel event
			long time = SystemClock.uptimeMillis();
			MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
			touchListener.mListView.dispatchTouchEvent(cancelEvent);

			touchListener.mPendingDismisses.clear();
		}
	}
}
