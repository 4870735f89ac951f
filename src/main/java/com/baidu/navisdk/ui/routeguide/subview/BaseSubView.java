/*
 * Gives every panel a fixed order. show resumes before showing controls, and hide reverses that
 * order. Subclasses override only the protected steps and the hooks they need.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Base of the route-guide panels. show() resumes the panel and shows its controls; hide() hides
 * the controls and pauses it. The other public methods are hooks the manager calls on every panel;
 * a panel with the matching part overrides them.
 */
public class BaseSubView {

	/**
	 * Set by each subclass constructor; the base class never assigns it.
	 */
	protected RouteDescListener listener;

	public void show() {
		onResume();
		showControls();
	}

	public void hide() {
		hideControls();
		onPause();
	}

	protected void showControls() {
	}

	protected void hideControls() {
	}

	protected void onResume() {
	}

	protected void onPause() {
	}

	public void update() {
	}

	public void updateStatus() {
	}

	public void setInterval(int interval) {
	}

	public void showTrafficInfo() {
	}

	public void setTrafficAlert(boolean alert) {
	}

	public void setTrafficVisible(boolean visible) {
	}

	public void setTrafficEnabled(boolean enabled) {
	}
}
