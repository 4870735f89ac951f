/*
 * Finishes a deferred disconnect after 1000 ms. It changes the state only if it is still
 * DISCONNECTING, so a newer connect attempt is left alone.
 */
package com.cyviren.vdrivo.bluetooth;

class ResetDisconnectingTask implements Runnable
{
    final BluetoothGaiaRemoteDevice device;

    ResetDisconnectingTask(BluetoothGaiaRemoteDevice d) {
        device = d;
    }

    @Override
    public void run() {
        if (device.connectionState == ConnectionState.DISCONNECTING) {
            device.connectionState = ConnectionState.DISCONNECTED;
        }
    }
}
