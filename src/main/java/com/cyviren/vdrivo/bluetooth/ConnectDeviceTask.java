/*
 * Runs 1 s after a headset-profile device disconnects and decides what to reconnect. It shares
 * pendingDevice and pendingAttempts with the manager's headset callbacks, which reset the counter
 * to 0 whenever a headset connects.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.cyviren.util.AppLogger;

class ConnectDeviceTask
  implements Runnable
{
  final VtcpConnectionManager manager;
  private final BluetoothDevice device;

  ConnectDeviceTask(VtcpConnectionManager owner, BluetoothDevice device)
  {
    this.manager = owner;
    this.device = device;
  }

  @Override
  public void run()
  {
    if (manager.pendingDevice != null) {
      // A pending device gets one retry. On the next disconnect the pending state is cleared and
      // the choice below is made again.
      if (manager.pendingAttempts < 1) {
        AppLogger.debug("BluetoothVtcpConnectionManager", "Try to connect pending device:" + 
          manager.pendingDevice.getName());
        manager.headsetProfile.onDeviceConnected(manager.pendingDevice);
        manager.pendingAttempts = (manager.pendingAttempts + 1);
      } else {
        manager.pendingDevice = null;
        manager.pendingAttempts = 0;
      }
    }
    // Example: nothing is pending, the counter is 0, and a non-VTCP headset drops while
    // headsetDevice is on A2DP. headsetDevice becomes pending and is connected, and the counter
    // ends at 1.
    if ((manager.pendingDevice == null) && (manager.pendingAttempts < 1)) {
      BluetoothDevice preferredDevice = manager.getPreferredDevice();
      if ((BluetoothVtcpRemoteDevice.isVtcpDevice(device)) && (preferredDevice != null)) {
        AppLogger.debug("BluetoothVtcpConnectionManager", "Try to connect to device:" + preferredDevice.getName());
        manager.pendingDevice = preferredDevice;
        manager.headsetProfile.onDeviceConnected(manager.pendingDevice);
        manager.pendingAttempts = 1;
      }
      else if ((manager.headsetDevice != null) && (!BluetoothVtcpRemoteDevice.isVtcpDevice(device)))
      {
        if (manager.isProfileConnected(BluetoothProfile.A2DP)) {
          manager.pendingDevice = manager.headsetDevice;
          manager.headsetProfile.onDeviceConnected(manager.headsetDevice);
        }

      }

      // Counted even when neither branch connected anything, so later disconnects do nothing until
      // a headset connection resets the counter.
      manager.pendingAttempts = (manager.pendingAttempts + 1);
    }
  }
}
