/*
 * Deferred GAIA connect posted by BluetoothGaiaConnectionManager. When it runs, it connects only
 * if autoConnect is still on, the connector is not already connected to this device, and A2DP is
 * still connected to it.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.cyviren.util.AppLogger;

class GaiaConnectTask implements Runnable {
    final BluetoothGaiaConnectionManager manager;
    private final BluetoothDevice device;

    GaiaConnectTask(BluetoothGaiaConnectionManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {

        if (this.manager.autoConnect && !this.manager.connector.isConnectedDevice(device) && this.manager.isProfileConnected(BluetoothProfile.A2DP, device)) {
            AppLogger.debug("BluetoothGaiaConnectionManager", "Connect GAIA");
            this.manager.connector.connectToDevice(device);
        }
    }
}
