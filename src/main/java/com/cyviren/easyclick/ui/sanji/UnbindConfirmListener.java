/*
 * Handles the confirm button of the unbind dialog. The dialog is always dismissed, but the
 * navigator is reset with reset2, a toast shown and a BindDialog opened on the same activity only
 * when the service is running.
 */
package com.cyviren.easyclick.ui.sanji;

import android.view.View;
import android.widget.Toast;

import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.device.BindDialog;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.ui.ConfirmDialog;
import com.cyviren.vdrivo.VDrivoService;

/**
 * OK of the unbind confirmation: closes the dialog and drops the remote's binding.
 */
class UnbindConfirmListener implements View.OnClickListener {
    final SanjiSettingActivity activity;
    private final ConfirmDialog dialog;

    UnbindConfirmListener(SanjiSettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            ((EasyClickRemoteDevice) service.getNavigator()).reset2();
            Toast.makeText(activity, StringIds.device_unbind_success, Toast.LENGTH_SHORT).show();
            new BindDialog(activity).show();
        }
    }
}
