/*
 * Receives the bound service for SplashScreenActivity and stores it on the activity. When a
 * service is present, it asks that service to run a SplashCallback, which moves the activity on
 * once the work is done. On disconnect, the stored reference is cleared.
 */
package com.cyviren.easyclick;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyviren.vdrivo.ServiceBinder;

/**
 * The service connection used to receive the Vdrivo service.
 */
class SplashServiceConnection implements ServiceConnection {
	final SplashScreenActivity activity;
	SplashServiceConnection(SplashScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.vdrivoService = ((ServiceBinder) service).getService();
		if (activity.vdrivoService != null) {
			activity.vdrivoService.runInThread(new SplashCallback(this));
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.vdrivoService = null;
	}
}
