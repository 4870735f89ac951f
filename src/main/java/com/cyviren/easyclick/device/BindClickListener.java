package com.cyviren.easyclick.device;

import android.view.View;

/**
 * Starts a bind attempt from DeviceBindActivity's button, locking the button and showing progress
 * until BindResultRunnable re-enables them.
 */
class BindClickListener implements View.OnClickListener {

    final DeviceBindActivity activity;

    BindClickListener(DeviceBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);

        // Reset the flag before a new bind attempt
        activity.bindSucceeded = false;

        // The result arrives through BindResultListener, which posts it to the main thread.
        activity.bindHelper.connect(new BindResultListener(this));
    }
}
