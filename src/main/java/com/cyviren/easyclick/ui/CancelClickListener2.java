package com.cyviren.easyclick.ui;

import android.view.View;

import com.cyviren.vdrivo.utility.AppDownload;

/**
 * Bound only after startInstall has a task; stops that task and closes the dialog.
 */
class CancelClickListener2 implements View.OnClickListener {

    final InstallIflytekDialog dialog;

    private final AppDownload installTask;

    CancelClickListener2(InstallIflytekDialog dialog, AppDownload task) {

        this.dialog = dialog;
        this.installTask = task;
    }

    @Override
    public void onClick(View v) {

        installTask.cancel();
        dialog.dismiss();
    }
}
