/*
 * Passes the popup's dismissal to its host listener.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.widget.PopupWindow;

/**
 * Tells the host that the route description popup has gone.
 */
class RouteDescDismissListener implements PopupWindow.OnDismissListener {

	private final RouteDescPopup popup;

	RouteDescDismissListener(RouteDescPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		// The listener is read at dismiss time, so it may be set or cleared after this object is
		// made. A null listener means no call.
		if (popup.listener != null) {
			popup.listener.onRouteDescWindowHide();
		}
	}
}
