/*
 * Restarts binding in the same BindDialog, resetting the start time, title, buttons and spinner.
 */
package com.cyviren.easyclick.device;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final BindDialog dialog;

    RetryClickListener(BindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.startBinding();
    }
}
