/*
 * Dispatches link messages by the message kind derived from msg.what. Connect and disconnect go to
 * the device's lifecycle methods, errors notify the listener and then reset the state, and
 * unhandled messages are parsed as packets. Unknown kinds are only logged.
 */
package com.cyviren.vdrivo.bluetooth;

import android.os.Handler;
import android.os.Message;

import com.cyviren.util.AppLogger;

/**
 * Built through the implicit Handler() constructor, so messages run on the looper of the thread
 * that created the device.
 */
class GaiaMessageHandler extends Handler {

    final BluetoothGaiaRemoteDevice device;

    GaiaMessageHandler(BluetoothGaiaRemoteDevice d) {
        device = d;
    }

    @Override
    public void handleMessage(Message msg) {
        com.a.a.a.a.h gaiaMessage = com.a.a.a.a.h.a(msg.what);

        switch (gaiaMessage) {
            case UNHANDLED:
                device.handleGaiaMessage(msg);
                break;

            case CONNECTED:
                AppLogger.debug("BluetoothGaiaRemoteDevice", "mGaiaMessageHandler, message:CONNECTED");
                device.onGaiaConnected();
                break;

            // The listener hears of the error before resetConnectionState changes the state.
            case ERROR:
                AppLogger.debug("BluetoothGaiaRemoteDevice", "mGaiaMessageHandler, message:ERROR");
                if (device.deviceListener != null) {
                    device.deviceListener.onError();
                }
                device.resetConnectionState();
                break;

            case DISCONNECTED:
                AppLogger.debug("BluetoothGaiaRemoteDevice", "mGaiaMessageHandler, message:DISCONNECTED");
                device.onGaiaDisconnected();
                break;

            default:
                AppLogger.debug("BluetoothGaiaRemoteDevice", "mGaiaMessageHandler, unknown message:" + msg.what);
        }

    }
}
