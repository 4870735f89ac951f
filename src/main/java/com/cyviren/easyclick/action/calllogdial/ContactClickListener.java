/*
 * Turns a tap on a row into selecting the session result at the same position. Positions outside
 * the current results are ignored, and so is the tap when there is no session.
 */
package com.cyviren.easyclick.action.calllogdial;

import com.cyviren.easyclick.ui.OnItemClickListener;

class ContactClickListener implements OnItemClickListener {
    final CallLogDialExecutionActivity activity;

    ContactClickListener(CallLogDialExecutionActivity callLogDialExecutionActivity) {
        activity = callLogDialExecutionActivity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.searchResult != null) {
            if (position < 0 || position >= activity.searchResult.getResults().size()) {
                return;
            }

            activity.searchResult.getResults().get(position).select();
        }
    }
}
