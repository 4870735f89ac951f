package com.cyviren.easyclick.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when a swiped row has finished sliding out, and hands the row view and the adapter position
 * captured at touch-up to performDismiss, which starts collapsing the row's height.
 */
class DismissAnimationListener extends AnimatorListenerAdapter {
	final SwipeToDismissTouchListener touchListener;
	private final View dismissView;
	private final int dismissPosition;

	DismissAnimationListener(SwipeToDismissTouchListener touchListener, View dismissView, int dismissPosition) {
		this.touchListener = touchListener;
		this.dismissView = dismissView;
		this.dismissPosition = dismissPosition;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		touchListener.performDismiss(dismissView, dismissPosition);
	}
}
