package com.cyviren.vdrivo.bluetooth;

class RetryVtcpConnect implements Runnable {
  final CommandWorker worker;

  RetryVtcpConnect(CommandWorker owner) {
    this.worker = owner;
  }
  @Override
  public void run() {
    // Profile 2 is A2DP. While it stays connected, failures retry every 2 s without limit.
    if (this.worker.manager.isProfileConnected(2))
      this.worker.manager.postCommand(ConnectionCommand.CONNECT_VTCP);
  }
}
