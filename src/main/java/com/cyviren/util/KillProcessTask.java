/*
 * Runnable that, when run, asks the ActivityManager to kill one package's background processes,
 * suited for posting to a Handler.
 */
package com.cyviren.util;

import android.app.ActivityManager;

class KillProcessTask implements Runnable {
	private final ActivityManager activityManager;
	private final String packageName;
	
	KillProcessTask(ActivityManager am, String pname) {
		this.activityManager = am;
		this.packageName = pname;
	}
	
	@Override
	public void run() {
		activityManager.killBackgroundProcesses(packageName);
	}
}
