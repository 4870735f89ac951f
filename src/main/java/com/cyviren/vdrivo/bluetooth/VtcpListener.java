/*
 * Turns session callbacks into queued commands, so the reaction runs on the manager's worker
 * thread rather than on the caller's thread.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

import com.cyviren.util.AppLogger;

class VtcpListener implements VtcpSessionListener 
{
  final VtcpConnectionManager manager;

  VtcpListener(VtcpConnectionManager owner)
  {
    this.manager = owner;
  }

  @Override
  public void onConnected()
  {
    AppLogger.debug("BluetoothVtcpConnectionManager", "VTCP connected");
    manager.postCommand(ConnectionCommand.VTCP_CONNECTED);
  }

  @Override
  public void onConnectResult(boolean failed)
  {
    AppLogger.debug("BluetoothVtcpConnectionManager", "VTCP disconnected, A2DP state:" + 
      manager.isProfileConnected(BluetoothProfile.A2DP));
    // true means the attempt failed, and the worker retries after 2 s while A2DP is up. false is a
    // drop after connecting and is reported as onDisconnected.
    if (failed) {
      manager.postCommand(ConnectionCommand.VTCP_CONNECT_FAILED);
    }
    else
      manager.postCommand(ConnectionCommand.VTCP_DISCONNECTED); 
  }
}
