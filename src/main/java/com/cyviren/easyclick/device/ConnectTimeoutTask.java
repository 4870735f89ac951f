/*
 * Runs once, 30 seconds after DeviceConnector.connect, and reports status 3 unless abort was
 * called or no listener is set.
 */
package com.cyviren.easyclick.device;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {
	final DeviceConnector owner;
	
	ConnectTimeoutTask(DeviceConnector owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
	    if (!owner.aborted && owner.listener != null) {
	        owner.listener.onStatus(3);
	    }
	}
	
}
