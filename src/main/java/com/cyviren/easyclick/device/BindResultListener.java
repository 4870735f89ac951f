/*
 * Moves a bind status onto the activity's main thread, since it may be reported off that thread
 * and the runnable touches views.
 */
package com.cyviren.easyclick.device;

import android.os.Handler;

class BindResultListener implements ConnectListener {

    final BindClickListener clickListener;

    BindResultListener(BindClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStatus(int status) {
        Handler handler = new Handler(clickListener.activity.getMainLooper());

        handler.post(new BindResultRunnable(this, status));
    }
}
