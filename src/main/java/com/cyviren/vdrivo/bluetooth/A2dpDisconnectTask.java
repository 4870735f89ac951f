/*
 * Runs 1 s after a VTCP-named device drops A2DP. It queues DISCONNECT only if, by then, the links
 * are still down, so a reconnect within that delay keeps VTCP up.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.cyviren.util.AppLogger;

class A2dpDisconnectTask 
  implements Runnable 
{
  final VtcpConnectionManager manager;
  private final BluetoothDevice device;

  A2dpDisconnectTask(VtcpConnectionManager owner, BluetoothDevice device)
  {
    this.manager = owner;
    this.device = device;
  }

  @Override
  public void run()
  {
    // Both must be down: headsetDevice on A2DP and the given device on the headset profile. If
    // either link is back, nothing is queued.
    if ((!this.manager.isProfileConnected(BluetoothProfile.A2DP)) && 
      (!this.manager.headsetProfile.isDeviceConnected(this.device))) {
      AppLogger.debug("BluetoothVtcpConnectionManager", "A2DP disconnected, disconnect VTCP");
      this.manager.postCommand(ConnectionCommand.DISCONNECT);
    }
  }
}
