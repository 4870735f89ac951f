/*
 * Relays a connect result from EasyClickRemoteDevice to the DeviceConnector's listener,
 * translating remote status codes into listener codes. Any status other than 1, 2 or 5 only
 * cancels the timer.
 */
package com.cyviren.easyclick.device;

import android.bluetooth.BluetoothDevice;

class ConnectCallback implements StatusListener {
	final DeviceConnector owner;
	private final BluetoothDevice device;
	
	ConnectCallback(DeviceConnector owner, BluetoothDevice device) {
		this.owner = owner;
		this.device = device;
	}
	
	@Override
	public void onStatus(int status) {
	    // This runs for every status, so even an ignored code stops the 30-second
	    // ConnectTimeoutTask from later reporting 3.
	    owner.cancelTimeout();
	    switch (status) {
	    case 1:
	    	owner.remote.setAddress(device.getAddress());
	        if (owner.listener != null) {
	            owner.listener.onStatus(1);
	        }
	        break;
	    case 2:
	    	// Statuses 2 and 5 both tear the link down, but they report 3 and 2 respectively.
	    	owner.remote.execute();
	        if (owner.listener != null) {
	            owner.listener.onStatus(3);
	        }
	        break;
	    case 5:
	    	owner.remote.execute();
	        if (owner.listener != null) {
	            owner.listener.onStatus(2);
	        }
	        break;
	    }
	}
    
}
