/*
 * Applies the execution screen's limit choice: the dialog's selected index picks both the value
 * and the button image from the parallel arrays.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.view.View;

import com.cyviren.easyclick.ui.SingleChoiceDialog;

class LimitDialogOkListener implements View.OnClickListener {
    final CallLogDialExecutionActivity activity;
    private final SingleChoiceDialog limitDialog;

    LimitDialogOkListener(CallLogDialExecutionActivity callLogDialExecutionActivity,
            SingleChoiceDialog singleChoiceDialog) {
        activity = callLogDialExecutionActivity;
        limitDialog = singleChoiceDialog;
    }

    @Override
    public void onClick(View view) {
        activity.limit = CallLogDialExecutionActivity.LIMIT_VALUES[limitDialog.getSelectedIndex()];
        activity.limitImage.setImageResource(
                CallLogDialExecutionActivity.LIMIT_IMAGES[limitDialog.getSelectedIndex()]);
        // The limit is stored on the action before the session refresh, so the rebuilt list comes
        // from a session refreshed after the change.
        activity.callLogAction.setLimit(activity.limit);
        activity.searchResult.refresh();
        activity.refreshList();
        limitDialog.dismiss();
    }
}
