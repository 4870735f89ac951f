/*
 * Applies the settings picker's choice: the checked row picks a value from LIMIT_VALUES, which
 * then updates the shown value and the action.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyviren.vdrivo.calllogdial.CallLogDialAction;

class LimitChoiceOkListener implements DialogInterface.OnClickListener {
    final CallLogDialSettingActivity activity;

    LimitChoiceOkListener(CallLogDialSettingActivity callLogDialSettingActivity) {
        activity = callLogDialSettingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        // For a positive button the second argument is the button code, not a row, so the row is
        // read from the dialog's list view; for example, row 1 gives 10.
        int which = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        activity.limit = CallLogDialSettingActivity.LIMIT_VALUES[which];

        activity.limitValueView.setText(String.valueOf(activity.limit));
        ((CallLogDialAction) activity.action).setLimit(activity.limit);
        dialog.dismiss();
    }
}
