/*
 * Runs 2 s after being posted and switches the headset to the given device unless that device is
 * already the first connected one. No connected device at all also leads to the switch.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

class DeviceSwitchTask
  implements Runnable
{
  final VtcpConnectionManager manager;
  private final BluetoothDevice device;

  DeviceSwitchTask(VtcpConnectionManager owner, BluetoothDevice device)
  {
    this.manager = owner;
    this.device = device;
  }

  @Override
  public void run() {
    BluetoothDevice target = this.manager.getFirstConnectedDevice();
    if (!this.device.equals(target))
      this.manager.switchToDevice(this.device);
  }
}
