/*
 * Sends a tap on the pick-point bar's right button to the owner's applyPendingPick.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The pick-point bar's right button: applies the point picked on the map.
 */
class RightButtonClickListener implements View.OnClickListener {

	private final RoutePickPointView owner;

	RightButtonClickListener(RoutePickPointView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.applyPendingPick();
	}
}
