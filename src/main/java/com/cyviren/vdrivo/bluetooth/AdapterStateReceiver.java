/*
 * Turns three system Bluetooth broadcasts into calls on the profile manager. A link coming up adds
 * its device, a link going down is only logged, and an adapter state change is forwarded as its
 * integer state.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.util.AppLogger;

/**
 * Keeps the manager's device list and adapter state current: a device that comes up on ACL is
 * added, and adapter state changes go to onAdapterStateChanged.
 */
class AdapterStateReceiver extends BroadcastReceiver {

    final BluetoothProfileManager manager;

    AdapterStateReceiver(BluetoothProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A connect broadcast without a device extra is dropped.
            if (device != null) {
                manager.addDevice(device);
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            // The device is not removed from the manager here.
            AppLogger.debug("BluetoothProfileManager", "ACL disconnected");
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A broadcast that lacks the state extra is passed on as BluetoothAdapter.ERROR.
            manager.onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
        }
    }
}
