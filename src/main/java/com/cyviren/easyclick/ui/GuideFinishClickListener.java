package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * Finish-button handler that calls finishGuide, which finishes the activity unless a subclass
 * overrides it.
 */
class GuideFinishClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideFinishClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finishGuide();
	}
}
