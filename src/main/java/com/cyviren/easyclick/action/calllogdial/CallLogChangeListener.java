/*
 * Receives list events from the call-log action and posts the matching activity update to the main
 * looper. The list view is therefore only touched on the UI thread, whichever thread fires the
 * callback.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.os.Handler;

import com.cyviren.vdrivo.calllogdial.CallLogSelectionCallback;

class CallLogChangeListener implements CallLogSelectionCallback {
    final CallLogDialExecutionActivity activity;

    CallLogChangeListener(CallLogDialExecutionActivity callLogDialExecutionActivity) {
        activity = callLogDialExecutionActivity;
    }

    @Override
    public void onListReady() {
        // A ready list is rebuilt. A selection change only reapplies the scroll and selection.
        new Handler(activity.getMainLooper()).post(new RefreshCallLogTask(this));
    }

    @Override
    public void onSelectionChanged() {
        new Handler(activity.getMainLooper()).post(new ScrollToSelectionTask(this));
    }
}
