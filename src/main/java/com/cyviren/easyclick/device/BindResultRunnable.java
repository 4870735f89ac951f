/*
 * Applies a bind result on the main thread: it restores the button, hides progress and toasts a
 * message chosen by status code. Status 1 marks the bind as done, refreshes the service's remote
 * driver, brings MainActivity to the front and closes the bind screen.
 */
package com.cyviren.easyclick.device;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.MainActivity;
import com.cyviren.vdrivo.VDrivoService;

class BindResultRunnable implements Runnable {

    final BindResultListener listener;

    private final int result;

    BindResultRunnable(BindResultListener listener, int result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.clickListener.activity.bindButton.setEnabled(true);
        listener.clickListener.activity.progressBar.setVisibility(View.INVISIBLE);

        int msgId = 0;
        // Codes 0 to 3 each pick one message: 0 invalid device, 1 success, 2 verification failed,
        // 3 timeout.
        switch (result) {
            case 0:
                msgId = StringIds.device_bind_invalid_device;
                break;
            case 1:
                msgId = StringIds.device_bind_serial_verification_success;
                break;
            case 2:
                msgId = StringIds.device_bind_serial_verification_failed;
                break;
            case 3:
                msgId = StringIds.device_bind_serial_verification_timeout;
                break;
        }

        Toast.makeText(listener.clickListener.activity, msgId, Toast.LENGTH_SHORT).show();

        if (result == 1) {
            // Set before finish so the onPause that follows keeps the service running.
            listener.clickListener.activity.bindSucceeded = true;
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                service.getNavigator().refresh();
            }

            Intent intent = new Intent(listener.clickListener.activity, MainActivity.class);
            // REORDER_TO_FRONT reuses an existing MainActivity instance in the task rather than
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            listener.clickListener.activity.startActivity(intent);
            listener.clickListener.activity.finish();
        }
    }
}
