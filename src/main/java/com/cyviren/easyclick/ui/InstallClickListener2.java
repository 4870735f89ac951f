package com.cyviren.easyclick.ui;

import android.view.View;

/**
 * Install button handler that starts the download through the dialog.
 */
class InstallClickListener2 implements View.OnClickListener {

    final InstallIflytekDialog dialog;

    InstallClickListener2(InstallIflytekDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.startInstall();
    }
}
