/*
 * Handles the event-606 payload: it decodes the payload as a big-endian int into deviceVersion,
 * logs it, and registers a SerialCallback for event 607.
 */
package com.cyviren.easyclick.device;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.bluetooth.DataListener;

class VersionCallback implements DataListener {
	final EasyClickRemoteDevice owner;
	
	VersionCallback(EasyClickRemoteDevice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onData(byte[] data) {
        // A payload longer than 4 bytes makes bytesToInt throw before the 607 registration.
        owner.deviceVersion = owner.bytesToInt(data);
        AppLogger.debug(EasyClickRemoteDevice.TAG, "Device Version: " + owner.deviceVersion); 
        owner.connection.registerEventListener(607, new SerialCallback(this));
	}

}
