/*
 * Abstract base for one Bluetooth profile: it keeps the context, the profile type and a callback,
 * and leaves connection checks and connect or disconnect handling to subclasses.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Base profile wrapper. The callback stays null until setCallback.
 */
public abstract class BluetoothProfileWrapper {

    protected Context context = null;
    protected int profileType = 0;

    /**
     * Protected, so subclasses and classes in this package can read it directly.
     */
    protected ProfileCallback callback = null;

    public BluetoothProfileWrapper(Context context, int profileType) {
        this.context = context;
        this.profileType = profileType;
    }

    public abstract boolean isDeviceConnected(BluetoothDevice device);

    public void setCallback(ProfileCallback cb) {
        callback = cb;
    }

    public abstract void onDeviceConnected(BluetoothDevice device);

    public abstract void onDeviceDisconnected(BluetoothDevice device);

    /**
     * No-op by default. Subclasses that hold resources override it.
     */
    public void close() {
    }
}
