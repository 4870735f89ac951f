/*
 * Cancel listener for the update dialog, built by UpdateCheckListener with the service and the
 * check result it belongs to.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.DialogInterface;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.UpdateResult;

/**
 * Cancelling the update dialog records this result's update id as skipped in the service settings,
 * so that update is marked as not wanted.
 */
class IgnoreBuildOnCancelListener implements DialogInterface.OnCancelListener {
    private final UpdateResult result;
    final UpdateCheckListener host;
    private final VDrivoService service;

    IgnoreBuildOnCancelListener(UpdateCheckListener updateCheckListener,
            VDrivoService service, UpdateResult result) {
        host = updateCheckListener;
        this.service = service;
        this.result = result;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancel, such as the back key, reaches here; closing the dialog with dismiss()
        // does not, so that update is then not recorded.
        this.service.getUpdateChecker().setIgnoredBuild(this.result.getUpdateId());
    }
}
