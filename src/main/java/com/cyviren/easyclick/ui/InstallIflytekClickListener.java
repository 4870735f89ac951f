/*
 * Install button handler for InstallIflytekDialog; all of the download and UI work happens in the
 * dialog's startInstall.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * Install button handler that starts the download through the dialog.
 */
class InstallIflytekClickListener implements View.OnClickListener {

    final InstallIflytekDialog dialog;

    InstallIflytekClickListener(InstallIflytekDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.startInstall();
    }
}
