/*
 * Receives connection changes, link errors and battery levels from 0 to 10.
 */
package com.cyviren.vdrivo.bluetooth;

public interface DeviceListener
{
    void onConnected();
    void onDisconnected();
    void onError();
    void onBatteryLevel(int level);
}
