package com.cyviren.easyclick.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives the row collapse from performDismiss: on each frame the animated integer, falling from
 * the row's height to 1, is written into the shared layout params and reapplied, which triggers a
 * new layout.
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SwipeToDismissTouchListener touchListener;
	private final ViewGroup.LayoutParams layoutParams;
	private final View animatedView;

	HeightUpdateListener(SwipeToDismissTouchListener touchListener, ViewGroup.LayoutParams lp, View dismissView) {
		this.touchListener = touchListener;
		this.layoutParams = lp;
		this.animatedView = dismissView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		animatedView.setLayoutParams(layoutParams);
	}
}
