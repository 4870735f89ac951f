/*
 * Link listener used during connect. It ignores battery, disconnect and error events and only
 * requests the version once connected, so a connect attempt leaves notifications and key routing
 * unchanged.
 */
package com.cyviren.easyclick.device;

import com.cyviren.vdrivo.bluetooth.DeviceListener;

class QuietDeviceCallbacks implements DeviceListener {
	final EasyClickRemoteDevice owner;
	
	QuietDeviceCallbacks(EasyClickRemoteDevice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onBatteryLevel(int level) {
	}

	@Override
	public void onConnected() {
        owner.requestVersion();
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onError() {
	}

}
