/*
 * Holds at most one bright-screen wake lock. acquireScreenOn creates and acquires it only when
 * none exists, and releaseScreenOn releases it and forgets it, so repeated acquires do not stack.
 * Both synchronize on the instance, so the null check and the change happen together.
 */
package com.cyviren.vdrivo.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class ScreenWakeLock {

	protected Context context = null;
	
	private PowerManager.WakeLock wakeLock = null;
	
	public ScreenWakeLock(Context context) {
		this.context = context;
	}
	
	@SuppressLint("Wakelock")
	public void acquireScreenOn() {
		synchronized (this) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (wakeLock == null) {
				wakeLock = pm.newWakeLock(
						PowerManager.SCREEN_BRIGHT_WAKE_LOCK, 
						"ScreenOnKeeper");
				wakeLock.acquire();
			}
		}
	}
	
	@SuppressLint("Wakelock")
	public void releaseScreenOn() {
		synchronized (this) {
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}
}
