/*
 * Handles the popup's auto-hide message.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 closes the route description popup (its auto-hide).
 */
class RouteDescHandler extends Handler {

	private final RouteDescPopup popup;

	RouteDescHandler(RouteDescPopup popup) {
		// Bound to the main looper, so dismiss runs on the UI thread whichever thread sends
		// message 1.
		super(Looper.getMainLooper());
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is ignored.
		if (msg.what == 1) {
			popup.dismiss();
		}
	}
}
