/*
 * Footer exit button in phone mode: stops the service and finishes the activity through exitApp.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.View;

class ExitButtonClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    ExitButtonClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitApp();
    }
}
