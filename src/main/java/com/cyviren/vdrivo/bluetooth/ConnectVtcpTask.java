/*
 * Delayed step of scheduleVtcpConnect: it queues CONNECT_VTCP so the connect itself runs on the
 * worker thread.
 */
package com.cyviren.vdrivo.bluetooth;

class ConnectVtcpTask
  implements Runnable
{
  final VtcpConnectionManager manager;

  ConnectVtcpTask(VtcpConnectionManager owner)
  {
    this.manager = owner;
  }

  @Override
  public void run()
  {
    this.manager.postCommand(ConnectionCommand.CONNECT_VTCP);
  }
}
