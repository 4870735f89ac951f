package com.cyviren.easyclick.ui;

import android.content.DialogInterface;

import com.cyviren.vdrivo.utility.AppDownload;

/**
 * Attached when a download starts; every later dismissal of the update dialog, including the one
 * after onFinished, calls cancel on the download.
 */
class DownloadDismissListener implements DialogInterface.OnDismissListener {
	final AppUpdateDialog dialog;
	private final AppDownload download;

	DownloadDismissListener(AppUpdateDialog dialog, AppDownload installRequest) {
		this.dialog = dialog;
		this.download = installRequest;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		download.cancel();
	}
}
