/*
 * Stops the background service and closes the zoro activity when the footer's exit button is
 * tapped.
 */
package com.cyviren.easyclick.ui.zoro;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ZoroMainActivity activity;
    ExitClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onClick(View v) {
        activity.exitApp();
    }
}
