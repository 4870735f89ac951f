/*
 * Closes the popup on a touch outside it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the route description popup closes it.
 */
class RouteDescTouchListener implements View.OnTouchListener {

	private final RouteDescPopup popup;

	RouteDescTouchListener(RouteDescPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_OUTSIDE arrives only when the window reports outside touches. Other touches are
		// left unconsumed for the popup's content.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
			return true;
		}
		return false;
	}
}
