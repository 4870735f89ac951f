/*
 * Skip-button handler: cancels the update dialog, which runs any cancel listener, then dismisses
 * it.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class CancelUpdateClickListener implements View.OnClickListener {
	final AppUpdateDialog dialog;

	CancelUpdateClickListener(AppUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.cancel();
		this.dialog.dismiss();

	}
}
