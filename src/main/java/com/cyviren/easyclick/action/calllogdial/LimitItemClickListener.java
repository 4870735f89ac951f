/*
 * Opens the settings limit picker when the limit row is tapped; setupBackButton attaches this
 * listener to that row.
 */
package com.cyviren.easyclick.action.calllogdial;

import android.view.View;

class LimitItemClickListener implements View.OnClickListener {
    final CallLogDialSettingActivity activity;

    LimitItemClickListener(CallLogDialSettingActivity callLogDialSettingActivity) {
        activity = callLogDialSettingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showLimitPicker();
    }
}
