/*
 * Stops a pending bind and closes BindDialog.
 */
package com.cyviren.easyclick.device;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final BindDialog dialog;

    ExitClickListener(BindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.bindHelper != null) {
            dialog.bindHelper.abort();
        }
        // Clearing the dismiss listener first means cancel closes the dialog without running a
        // dismiss listener set earlier.
        dialog.setOnDismissListener(null);
        dialog.cancel();
    }
}
