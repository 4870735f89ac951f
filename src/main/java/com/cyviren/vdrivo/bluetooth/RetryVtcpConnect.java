package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

class RetryVtcpConnect implements Runnable {
  final CommandWorker worker;

  RetryVtcpConnect(CommandWorker owner) {
    this.worker = owner;
  }
  @Override
  public void run() {
    // While A2DP stays connected, failures retry every 2 s without limit.
    if (this.worker.manager.isProfileConnected(BluetoothProfile.A2DP))
      this.worker.manager.postCommand(ConnectionCommand.CONNECT_VTCP);
  }
}
