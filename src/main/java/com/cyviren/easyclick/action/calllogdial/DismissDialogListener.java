/*
 * Cancel handler for the settings limit picker: it only dismisses the dialog, so the limit, its
 * shown value and the action stay unchanged.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CallLogDialSettingActivity activity;

    DismissDialogListener(CallLogDialSettingActivity callLogDialSettingActivity) {
        activity = callLogDialSettingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
