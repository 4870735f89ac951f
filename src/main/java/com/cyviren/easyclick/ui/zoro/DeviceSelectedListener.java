/*
 * Connects the GAIA remote to the device the user picked in the Bluetooth dialog.
 */
package com.cyviren.easyclick.ui.zoro;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

class DeviceSelectedListener implements DialogInterface.OnClickListener {
    final BluetoothPickerClickListener parent;
    private final BluetoothDevice[] devices;
    DeviceSelectedListener(BluetoothPickerClickListener bluetoothPickerClickListener, BluetoothDevice[] elements) {
        parent = bluetoothPickerClickListener;
        devices = elements;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped name, and it matches the devices array because both
        // arrays were filled in the same loop.
        parent.activity.bluetooth.connectToDevice(devices[which]);
    }
}
