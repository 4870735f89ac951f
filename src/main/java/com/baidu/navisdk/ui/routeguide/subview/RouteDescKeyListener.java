/*
 * Closes the popup on the back key.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key closes the route description popup.
 */
class RouteDescKeyListener implements View.OnKeyListener {

	private final RouteDescPopup popup;

	RouteDescKeyListener(RouteDescPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Both the down and up events of back are consumed, so neither reaches other views.
		// Dismissing on up alone closes the popup once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				popup.dismiss();
			}
			return true;
		}
		// Other keys pass on unhandled.
		return false;
	}
}
