/*
 * Mirrors download progress into the install dialog's message as the installing title followed by
 * a percentage, e.g. progress 42 shows the title then "42%". Finishing writes 100% before
 * dismissing; cancelling dismisses without touching the text.
 */
package com.cyviren.easyclick.ui;

import com.cyviren.easyclick.StringIds;
import com.cyviren.vdrivo.utility.DownloadListener;

class InstallProgressListener implements DownloadListener {

    final InstallIflytekDialog dialog;

    InstallProgressListener(InstallIflytekDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onProgress(int progress) {

        StringBuilder sb = new StringBuilder(dialog.getContext().getString(
                StringIds.dialog_installing_iflytek_title));
        sb.append(progress);
        sb.append("%");
        dialog.messageView.setText(sb.toString());
    }

    @Override
    public void onFinished() {

        StringBuilder sb = new StringBuilder(dialog.getContext().getString(
                StringIds.dialog_installing_iflytek_title));
        sb.append("100%");
        dialog.messageView.setText(sb.toString());
        dialog.dismiss();
    }

    @Override
    public void onCancelled() {

        dialog.dismiss();
    }
}
