package com.cyviren.easyclick.ui.sanji;

import android.content.DialogInterface;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.UpdateResult;

/**
 * Cancelling the update dialog records this result's update id as skipped in the service settings,
 * so that update is marked as not wanted.
 */
class DisconnectOnCancelListener implements DialogInterface.OnCancelListener {
    private final UpdateResult result;
    final UpdateCheckListener host;
    private final VDrivoService service;

    DisconnectOnCancelListener(UpdateCheckListener updateCheckListener,
            VDrivoService service2, UpdateResult result2) {
        host = updateCheckListener;
        service = service2;
        result = result2;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        this.service.getUpdateChecker().setIgnoredBuild(this.result.getUpdateId());
    }
}
