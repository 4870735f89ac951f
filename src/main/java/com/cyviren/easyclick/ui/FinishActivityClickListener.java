package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * Click handler that finishes the given BaseActionBarActivity, whichever view was clicked, with no
 * other action.
 */
class FinishActivityClickListener implements View.OnClickListener {
	final BaseActionBarActivity activity;

	FinishActivityClickListener(BaseActionBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
