/*
 * Negative-button handler of the alert dialog: it rejects the current alert, which also moves on
 * to the next queued one, then dismisses the dialog.
 */
package com.cyviren.vdrivo.sms;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    
    final SmsAlertManager manager;
    
    CancelClickListener(SmsAlertManager manager) {
        
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        manager.rejectAlert();
        dialog.dismiss();
    }
}
