package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * Install-button handler that starts the update download through the dialog's startDownload.
 */
class StartUpdateClickListener implements View.OnClickListener {
	final AppUpdateDialog dialog;

	StartUpdateClickListener(AppUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.startDownload();

	}
}
