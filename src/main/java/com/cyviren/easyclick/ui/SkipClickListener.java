/*
 * Skip button listener for the install dialog: closes it without queuing any download.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final InstallIflytekDialog dialog;

    SkipClickListener(InstallIflytekDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
