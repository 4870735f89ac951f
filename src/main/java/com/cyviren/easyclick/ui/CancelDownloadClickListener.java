/*
 * Cancel button of the update dialog while an app download runs: it cancels the given AppDownload,
 * then dismisses the dialog.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

import com.cyviren.vdrivo.utility.AppDownload;

class CancelDownloadClickListener implements View.OnClickListener {
	final AppUpdateDialog dialog;
	private final AppDownload download;

	CancelDownloadClickListener(AppUpdateDialog dialog, AppDownload installRequest) {
		this.dialog = dialog;
		this.download = installRequest;
	}

	@Override
	public void onClick(View view) {
		// This belongs to the cancel button shown during download. The download is stopped before
		// the dialog closes.
		download.cancel();
		dialog.dismiss();
	}
}
