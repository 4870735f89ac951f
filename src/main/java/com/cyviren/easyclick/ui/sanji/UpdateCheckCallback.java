/*
 * Handles the answer to an update check the user asked for, handing the newer-version case on and
 * confirming any other result with a short toast.
 */
package com.cyviren.easyclick.ui.sanji;

import android.app.Activity;
import android.widget.Toast;

import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.utility.UpdateResult;
import com.cyviren.vdrivo.utility.UpdateResultListener;

/**
 * Result of an update check the user asked for: a newer version opens the update dialog as
 * UpdateCheckListener does; anything else tells the user the software is up to date.
 */
public class UpdateCheckCallback implements UpdateResultListener {
    final Activity activity;

    public UpdateCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateResult(UpdateResult result) {
        // This is the same test UpdateCheckListener makes, so the delegated listener's own check
        // always passes.
        if (result.getResultCode() == 1) {
            new UpdateCheckListener(activity).onUpdateResult(result);
        } else {
            // The toast is posted through runOnUiThread, so this callback may arrive on any
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, StringIds.title_software_uptodate, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
