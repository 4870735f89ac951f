/*
 * Called with the newly connected headset device when the manager judges that the selection
 * changed.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface HeadsetDeviceListener
{
  public abstract void onDeviceSelected(BluetoothDevice device);
}
