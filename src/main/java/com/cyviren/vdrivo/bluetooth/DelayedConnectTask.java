/*
 * Retries a deferred connect on the main looper. It opens the link if disconnection has finished,
 * or queues the request again through connectToAddress if still disconnecting; any other state
 * drops the request.
 */
package com.cyviren.vdrivo.bluetooth;

class DelayedConnectTask implements Runnable
{
    final BluetoothGaiaRemoteDevice device;
    private final String address;

    DelayedConnectTask(BluetoothGaiaRemoteDevice d, String a) {
        device = d;
        address = a;
    }

    @Override
    public void run() {
        if (device.connectionState == ConnectionState.DISCONNECTED) {
            device.openGaiaLink(address);
        } else if (device.connectionState == ConnectionState.DISCONNECTING) {
            // still disconnecting, request the connection again
            device.connectToAddress(address);
        }
    }
}
