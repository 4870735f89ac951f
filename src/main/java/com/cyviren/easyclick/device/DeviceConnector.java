/*
 * Drives a connect attempt to the remote's preferred Bluetooth device for a UI listener. connect
 * clears the stored record, arms a 30-second timer, and hands the remote a ConnectCallback with a
 * 10-second timeout; the callback cancels the timer when any status arrives. listener, aborted and
 * remote are package-visible so that ConnectCallback and ConnectTimeoutTask can read them.
 */
package com.cyviren.easyclick.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cyviren.vdrivo.BaseDriver;

import java.util.Timer;

public class DeviceConnector {
    EasyClickRemoteDevice remote = null;
    final private Context context;
    private Timer timeoutTimer = null;
    ConnectListener listener = null;
    boolean aborted = false;
    
    public DeviceConnector(Context context, BaseDriver driver) {
        this.context = context;
        // The driver must be an EasyClickRemoteDevice, or this cast throws ClassCastException.
        this.remote = (EasyClickRemoteDevice)driver;
    }
    
    public String getDeviceName() {
    	if (remote.getDevice() != null) {
    		return remote.getDevice().getName();
    	}
    	return "";
    }
    
    public void connect(ConnectListener callback) {
    	listener = callback;

        final BluetoothDevice device = remote.getDevice();
        // With no preferred device, status 0 is reported at once and no timer is armed.
        if (device == null) {
            if (listener != null) {
                listener.onStatus(0);
            }
        } else {
        	aborted = false;
	        remote.clearStoredData();
	        
	        startTimeout();
	        remote.connect(device, new ConnectCallback(this, device), 10000);
        }
    }
    
    public void disconnect() {
    	remote.reset2();
    }
    
    public void abort() {
    	aborted = true;
    }
    
    private void startTimeout() {
        cancelTimeout();
        timeoutTimer = new Timer(true);
        timeoutTimer.schedule(new ConnectTimeoutTask(this), 30000);
    }
    
    final void cancelTimeout() {
    	if (timeoutTimer != null) {
    		timeoutTimer.cancel();
    		timeoutTimer = null;
    	}
    }
    
    
}
