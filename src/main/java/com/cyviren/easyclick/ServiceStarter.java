/*
 * SplashScreenActivity posts this Runnable 200 ms after onCreate. It starts VDrivoService, binds
 * to it with the activity's connection, and stores the bind result in serviceBound.
 */
package com.cyviren.easyclick;

import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.VDrivoService;

class ServiceStarter implements Runnable {
	final SplashScreenActivity activity;

	ServiceStarter(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent serviceIntent = new Intent(activity, VDrivoService.class);

		activity.startService(serviceIntent);
		activity.startService(serviceIntent);
		activity.serviceBound = activity.bindService(serviceIntent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
