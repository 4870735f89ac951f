/*
 * Offers an app update and then shows its download progress. setUpdateInfo must run before the
 * dialog is first shown, because onCreate reads the version name from it. The skip button cancels
 * the dialog. The install button calls startDownload, which swaps the button row for a cancel
 * button and enqueues the download. It also wires a progress listener that rewrites statusText and
 * a dismiss listener that cancels the download.
 */
package com.cyviren.easyclick.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.StyleIds;
import com.cyviren.util.FileUtil;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.AppDownload;
import com.cyviren.vdrivo.utility.AppInstaller;
import com.cyviren.vdrivo.utility.UpdateResult;

import java.io.File;

public class AppUpdateDialog extends Dialog {
	private View buttonsLayout = null;
	private View cancelButton = null;
	/**
	 * Package-visible so DownloadProgressListener can write the current percentage into it.
	 */
	TextView statusText = null;

	private UpdateResult updateInfo = null;
	private boolean installing = false;

	public AppUpdateDialog(Context context) {
		super(context, StyleIds.EasyClickDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_app_update);
		// Back and outside touches do not close it; it ends through its buttons or the download
		// callbacks.
		setCancelable(false);
		initViews();
	}

	public void setUpdateInfo(UpdateResult updateInfo) {
		this.updateInfo = updateInfo;
	}

	private void initViews() {
		statusText = (TextView) findViewById(ResourceIds.textview_dialog);
		statusText.setText(getContext().getString(StringIds.dialog_app_has_update_title) + updateInfo.getVersionName());

		buttonsLayout = findViewById(ResourceIds.linearlayout_button);

		cancelButton = findViewById(ResourceIds.button_cancel);

		findViewById(ResourceIds.button_skip).setOnClickListener(new CancelUpdateClickListener(this));

		findViewById(ResourceIds.button_install).setOnClickListener(new StartUpdateClickListener(this));
	}

	public void startDownload() {
		// adjust layout
		buttonsLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);

		// set initial text
		statusText.setText(getContext().getString(StringIds.dialog_app_updating_title) + "0%");

		// initialize file locations
		String rootDir = getContext().getString(StringIds.app_dir) + "/" + getContext().getString(StringIds.download_dir);
		String fileName = getContext().getString(StringIds.app_update_file_name);
		// Any file already at the target apk path is removed before the download is enqueued; a
		// null result is skipped.
		File oldFile = FileUtil.getOrCreateFile(rootDir + "/" + fileName + ".apk");
		if (oldFile != null && oldFile.exists()) {
			oldFile.delete();
		}

		// start the install process

		VDrivoService vds = VDrivoService.getInstance();
		// The installer held by the running service is reused when there is one; otherwise a new
		// one is built over the same download directory.
		AppInstaller ai = null;
		if (vds != null && vds.getAppInstaller() != null) {
			ai = vds.getAppInstaller();
		}
		if (ai == null) {
			ai = new AppInstaller(getContext(), rootDir);
		}

		AppDownload installRequest = ai.enqueue(getContext().getPackageName(), fileName, updateInfo.getDownloadUrl());

		// On a null request the dialog closes at once without showing progress.
		if (installRequest == null) {
			dismiss();
		} else {
			installRequest.setListener(new DownloadProgressListener(this));
			cancelButton.setOnClickListener(new CancelDownloadClickListener(this, installRequest));

			// need to release resources if dismissed
			setOnDismissListener(new DownloadDismissListener(this, installRequest));

			installRequest.install(null);
		}
	}

}
