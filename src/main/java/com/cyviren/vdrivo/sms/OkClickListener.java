/*
 * Positive-button handler of the alert dialog: it accepts the current alert, leaving the manager
 * finished until a key press resumes it, then dismisses the dialog.
 */
package com.cyviren.vdrivo.sms;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    
    final SmsAlertManager manager;

    OkClickListener(SmsAlertManager manager) {
        
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        manager.acceptAlert();
        dialog.dismiss();
    }
}
