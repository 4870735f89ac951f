/*
 * Hands a bind status to DialogResultRunnable on BindDialog's main thread, delayed to pad the
 * spinner time.
 */
package com.cyviren.easyclick.device;

import android.os.Handler;

class DialogBindListener implements ConnectListener {

    final BindDialog dialog;

    DialogBindListener(BindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatus(int status) {
        // Keep the progress visible for at least three seconds
        long minDelay = 3000;
        long elapse = System.currentTimeMillis() - dialog.startTime;
        // A result 1200 ms after start waits 1800 ms more; one after 4000 ms gives -1000, clamped
        // to 0.
        long delay = minDelay - elapse;
        if (delay < 0) { delay = 0; }

        Handler handler = new Handler(dialog.getContext().getMainLooper());
        handler.postDelayed(new DialogResultRunnable(this, status), delay);
    }
}
