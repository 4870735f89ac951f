/*
 * Profile events passed to the callback set on each BluetoothProfileWrapper.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface ProfileCallback {

    void onServiceConnected();

    void onDeviceConnected(BluetoothDevice device);

    void onServiceDisconnected();

    void onDeviceDisconnected(BluetoothDevice device);
}
