/*
 * Closes the Bluetooth picker dialog when Cancel is pressed, without connecting to anything.
 */
package com.cyviren.easyclick.ui.zoro;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final BluetoothPickerClickListener parent;
    DialogCancelListener(BluetoothPickerClickListener bluetoothPickerClickListener) {
        parent = bluetoothPickerClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
