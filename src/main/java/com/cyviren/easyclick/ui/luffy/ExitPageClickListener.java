/*
 * Last tile of the car-mode launcher grid: stops the service and finishes the activity through
 * exitApp.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.View;

class ExitPageClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    ExitPageClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitApp();
    }
}
