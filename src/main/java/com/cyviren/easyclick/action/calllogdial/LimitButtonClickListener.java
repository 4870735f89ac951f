/*
 * Opens the execution screen's limit dialog when the limit image is tapped; initLimitButton
 * attaches this listener to that image.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.view.View;

class LimitButtonClickListener implements View.OnClickListener {
    final CallLogDialExecutionActivity activity;

    LimitButtonClickListener(CallLogDialExecutionActivity callLogDialExecutionActivity) {
        activity = callLogDialExecutionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showLimitDialog();
    }
}
