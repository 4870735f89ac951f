/*
 * Retries a deferred disconnect. It closes the link once connected, or calls disconnect again,
 * which posts this task again, while still connecting; any other state drops the request.
 */
package com.cyviren.vdrivo.bluetooth;

class DelayedDisconnectTask implements Runnable {

    final BluetoothGaiaRemoteDevice device;
    private final boolean forceDisconnect;

    DelayedDisconnectTask(BluetoothGaiaRemoteDevice d, boolean force) {
        device = d;
        forceDisconnect = force;
    }

    @Override
    public void run() {
        if (device.connectionState == ConnectionState.CONNECTED) {
            device.closeGaiaLink();
        } else if (device.connectionState == ConnectionState.CONNECTING) {
            // still connecting, request the disconnection again
            device.disconnect(forceDisconnect);
        }
    }
}
