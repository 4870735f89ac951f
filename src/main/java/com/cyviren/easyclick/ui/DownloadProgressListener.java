package com.cyviren.easyclick.ui;

import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.utility.DownloadListener;

/**
 * Mirrors download callbacks into AppUpdateDialog: progress p is shown as the updating title
 * followed by p and "%", so 42 appears as the title plus "42%". Finish shows 100% and dismisses;
 * cancel just dismisses.
 */
class DownloadProgressListener implements DownloadListener {
	final AppUpdateDialog dialog;

	DownloadProgressListener(AppUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgress(int p) {
		dialog.statusText.setText(dialog.getContext().getString(StringIds.dialog_app_updating_title) + p + "%");
	}

	@Override
	public void onFinished() {
		dialog.statusText.setText(dialog.getContext().getString(StringIds.dialog_app_updating_title) + "100%");
		dialog.dismiss();
	}

	@Override
	public void onCancelled() {
		dialog.dismiss();
	}

}
