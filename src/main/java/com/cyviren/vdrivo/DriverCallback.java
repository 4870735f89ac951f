package com.cyviren.vdrivo;

/**
 * Connection callbacks a driver reports to through its callback field.
 */
public interface DriverCallback {

    public void onDisconnected();
    public void onConnected();
    
}
