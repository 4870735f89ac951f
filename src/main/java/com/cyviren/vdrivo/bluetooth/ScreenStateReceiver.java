/*
 * Reacts to screen on and screen off alike by asking the remote device to register its media
 * button handling again; every other action is ignored.
 */
package com.cyviren.vdrivo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registers the media button receiver again when the screen turns on or off, so the remote's
 * buttons stay routed to the device.
 */
class ScreenStateReceiver extends BroadcastReceiver {

    final BluetoothVtmbRemoteDevice owner;

    ScreenStateReceiver(BluetoothVtmbRemoteDevice owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Both screen events pass the same argument.
            owner.registerMediaButton(1000);
        }
    }
}
