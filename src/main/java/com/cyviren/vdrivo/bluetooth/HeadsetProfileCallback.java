/*
 * Forwards headset profile events to the headset hooks of a BluetoothProfileManager, logging
 * device changes first. Unlike the A2DP callback, it passes a service disconnect on to the
 * manager's stateListener when one is set.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.util.AppLogger;

class HeadsetProfileCallback implements ProfileCallback {

    /**
     * Owning manager; its hooks and its stateListener receive every forwarded event.
     */
    final BluetoothProfileManager manager;

    HeadsetProfileCallback(BluetoothProfileManager manager) {
        super();

        this.manager = manager;
    }

    @Override
    public void onServiceConnected() {
        AppLogger
                .debug("BluetoothProfileManager", "Headset profile service connected");

        manager.onHeadsetConnected();
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        AppLogger.debug("BluetoothProfileManager", "HEADSET device: "
                + device.getName() + " connected");

        manager.onHeadsetDeviceConnected(device);
    }

    @Override
    public void onServiceDisconnected() {
        if (manager.stateListener != null) {
            manager.stateListener.onProfileDisconnected();
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        AppLogger.debug("BluetoothProfileManager", "HEADSET device: "
                + device.getName() + " disconnected");

        manager.onHeadsetDeviceDisconnected(device);
    }
}
