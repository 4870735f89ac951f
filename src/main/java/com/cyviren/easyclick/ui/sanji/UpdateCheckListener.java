/*
 * Turns an update check result into an update dialog. All UI work is posted to the activity's UI
 * thread, and the dialog's cancel handling depends on whether the service is available at the
 * moment the dialog is built.
 */
package com.cyviren.easyclick.ui.sanji;

import android.app.Activity;

import com.cyviren.easyclick.ui.AppUpdateDialog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.UpdateResult;
import com.cyviren.vdrivo.utility.UpdateResultListener;

/**
 * Receives an update check result and, when a newer version was found (code 1), shows the update
 * dialog on the activity's UI thread. Skipping the dialog remembers that build through
 * IgnoreBuildOnCancelListener. Any other code shows nothing.
 */
class UpdateCheckListener implements UpdateResultListener {
    final Activity activity;

    UpdateCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateResult(final UpdateResult result) {
        if (result.getResultCode() != 1) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUpdateDialog dialog = new AppUpdateDialog(activity);
                dialog.setUpdateInfo(result);
                VDrivoService service = VDrivoService.getInstance();
                // Without a running service the dialog still shows but gets no cancel listener, so
                // cancelling it records nothing.
                if (service != null) {
                    dialog.setOnCancelListener(new IgnoreBuildOnCancelListener(UpdateCheckListener.this, service, result));
                }
                dialog.show();
            }
        });
    }
}
