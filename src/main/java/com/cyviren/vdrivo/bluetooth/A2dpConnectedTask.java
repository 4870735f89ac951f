/*
 * Runs 2 s after A2DP connects. It re-reads headsetDevice from the bonded devices, then schedules
 * a VTCP connect only if a headset device is already connected; otherwise it just logs.
 */
package com.cyviren.vdrivo.bluetooth;

import com.cyviren.util.AppLogger;

class A2dpConnectedTask
  implements Runnable
{
  final VtcpConnectionManager manager;

  A2dpConnectedTask(VtcpConnectionManager owner)
  {
    this.manager = owner;
  }

  @Override
  public void run()
  {
    // Refreshed before the check so that the scheduled connect targets the current bonded VTCP
    // device.
    this.manager.headsetDevice = this.manager.findBondedDevice();
    if (this.manager.getFirstConnectedDevice() != null) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "onA2dpServiceConnected, has headset connected, try to connect VTCP");
      this.manager.scheduleVtcpConnect();
    }
    else {
      AppLogger.debug("BluetoothVtcpConnectionManager", "onA2dpServiceConnected, no headset is connected");
    }
  }
}
