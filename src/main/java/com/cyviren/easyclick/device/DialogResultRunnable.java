/*
 * Shows a delayed bind status in BindDialog: success closes it, while failure codes swap the
 * spinner for the fail title and the exit and retry buttons.
 */
package com.cyviren.easyclick.device;

import android.view.View;

import com.cyviren.easyclick.StringIds;

class DialogResultRunnable implements Runnable {

    final DialogBindListener listener;

    private final int result;

    DialogResultRunnable(DialogBindListener listener, int result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Codes other than 0 to 3 fall through and leave the dialog unchanged.
        switch (result) {
            case 1:
                listener.dialog.dismiss();
                break;
            case 0:
            case 2:
            case 3:
                listener.dialog.progressBar.setVisibility(View.INVISIBLE);
                listener.dialog.titleText.setText(StringIds.dialog_device_bind_fail_title);
                listener.dialog.buttonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
