/*
 * Sends a tap on the pick-point bar's left button to the owner's onBackPressed.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * The pick-point bar's left button: back to guidance.
 */
class LeftButtonClickListener implements View.OnClickListener {

	private final RoutePickPointView owner;

	LeftButtonClickListener(RoutePickPointView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
