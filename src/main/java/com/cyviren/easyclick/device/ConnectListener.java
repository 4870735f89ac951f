/*
 * Receives DeviceConnector's connect result as a status code from 0 to 3.
 */
package com.cyviren.easyclick.device;

public interface ConnectListener {
    public void onStatus(int status);
}
