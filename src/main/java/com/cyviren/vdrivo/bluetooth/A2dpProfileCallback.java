/*
 * Forwards A2DP profile events to a BluetoothProfileManager, logging each device change first.
 * Service connection and per-device connect and disconnect go to the manager's A2DP hooks, while a
 * service disconnect is ignored.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.util.AppLogger;

class A2dpProfileCallback implements ProfileCallback {

    /**
     * The manager whose A2DP hooks receive every forwarded event; it is set once at construction.
     */
    final BluetoothProfileManager manager;

    A2dpProfileCallback(BluetoothProfileManager manager) {
        super();

        this.manager = manager;
    }

    @Override
    public void onServiceConnected() {
        AppLogger.debug("BluetoothProfileManager", "A2DP profile service connected");

        manager.onA2dpConnected();
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

        AppLogger.debug("BluetoothProfileManager", "device: " + device.getName() + " A2DP profile connected");

        manager.onA2dpDeviceConnected(device);
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        AppLogger.debug("BluetoothProfileManager", "device: " + device.getName() + " A2DP profile disconnected");

        manager.onA2dpDeviceDisconnected(device);
    }
}
