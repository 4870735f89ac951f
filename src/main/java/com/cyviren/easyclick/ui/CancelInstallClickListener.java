/*
 * Cancel handler for the install dialog's download: it cancels the task it was given at
 * construction and then dismisses that dialog.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

import com.cyviren.vdrivo.utility.AppDownload;

/**
 * Bound only after startInstall has a task; stops that task and closes the dialog.
 */
class CancelInstallClickListener implements View.OnClickListener {

    final InstallIflytekDialog dialog;

    private final AppDownload installTask;

    CancelInstallClickListener(InstallIflytekDialog dialog, AppDownload task) {

        this.dialog = dialog;
        this.installTask = task;
    }

    @Override
    public void onClick(View v) {

        installTask.cancel();
        dialog.dismiss();
    }
}
