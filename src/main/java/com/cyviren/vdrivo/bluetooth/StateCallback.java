/*
 * Single no-argument callback for state changes; BluetoothVtcpRemoteDevice hands out its instance.
 */
package com.cyviren.vdrivo.bluetooth;

public interface StateCallback
{
  public abstract void onStateChanged();

}
