/*
 * Dialog that offers to download and install a speech package, then shows the install's progress.
 * onCreate binds the views, wiring the skip button to dismiss and the install button to
 * startInstall. startInstall swaps the button row for a cancel button and queues a download
 * through the service's app installer. It then hands the task to three listeners: one writes the
 * percentage into messageView, one cancels the task, and one reinitializes the TTS player once the
 * package is installed. messageView is package-visible because InstallProgressListener writes to
 * it.
 */
package com.cyviren.easyclick.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.speech.SpeechUtility;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.StyleIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.AppDownload;

public class InstallIflytekDialog extends Dialog {

    private View cancelButton = null;

    private View buttonLayout = null;

    TextView messageView = null;

    public InstallIflytekDialog(Context ctx) {

        super(ctx, StyleIds.EasyClickDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_install_iflytek);

        bindViews();
    }

    private void bindViews() {

        messageView = (TextView) findViewById(ResourceIds.textview_dialog);

        buttonLayout = findViewById(ResourceIds.linearlayout_button);

        cancelButton = findViewById(ResourceIds.button_cancel);

        View skipBtn = findViewById(ResourceIds.button_skip);
        skipBtn.setOnClickListener(new SkipClickListener(this));

        View yesBtn = findViewById(ResourceIds.button_install);
        yesBtn.setOnClickListener(new InstallIflytekClickListener(this));
    }

    final void startInstall() {

        VDrivoService service = VDrivoService.getInstance();
        // Without a running service or installer the dialog stays on its buttons and nothing is
        // queued.
        if (service == null || service.getAppInstaller() == null) {
            return;
        }

        buttonLayout.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);

        // Shows 0% at once, so the message already has the title-plus-percentage form before the
        // first progress event.
        StringBuilder sb = new StringBuilder(getContext().getString(StringIds.dialog_installing_iflytek_title));
        sb.append("0%");
        messageView.setText(sb.toString());

        String downloadUrl = SpeechUtility.getUtility(getContext()).getComponentUrl();
        AppDownload installTask = service.getAppInstaller().enqueue(
                getContext().getString(StringIds.iflytek_app_name),
                getContext().getString(StringIds.iflytek_apk_name), downloadUrl);
        // A null task means the download was not queued, so the dialog closes instead of showing
        // 0% with no listener attached.
        if (installTask == null) {
            dismiss();
            return;
        }

        installTask.setListener(new InstallProgressListener(this));
        cancelButton.setOnClickListener(new CancelInstallClickListener(this, installTask));

        // Both listeners are attached before install is called.
        installTask.install(new InstallCompleteListener(this));
    }
}
