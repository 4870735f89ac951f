/*
 * Reacts to screen broadcasts to control the VDrivoService screen wake lock. When the screen turns
 * off and the keep_screen_on preference is set, it asks the lock to keep the screen bright. When
 * the screen turns on while the phone is ringing or in a call, it releases the lock. unregister()
 * undoes only the receiver that register() stored.
 */
package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.cyviren.vdrivo.VDrivoService;

public class ScreenStateWatcher {

	private Context context = null;
	private ScreenStateReceiver screenReceiver = null;
	
	public ScreenStateWatcher(Context context) {
		this.context = context;
	}

	public void register() {
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(screenReceiver, filter);
	}

	public void unregister() {
		if (screenReceiver != null) {
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}
	
	final void onScreenOn() {
		// release the screen wake lock while in a phone call
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Any non-idle state, ringing or off-hook, counts as being in a call.
		if (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
			VDrivoService svc = VDrivoService.getInstance();
			if (svc != null && svc.getScreenWakeLock() != null) {
				svc.getScreenWakeLock().releaseScreenOn();
			}
		}
	}

	final void onScreenOff() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false, so no lock is taken until the preference is enabled.
		Boolean enable = sp.getBoolean("keep_screen_on", false);
		if (enable) {
			VDrivoService svc = VDrivoService.getInstance();
			if (svc != null && svc.getScreenWakeLock() != null) {
				svc.getScreenWakeLock().acquireScreenOn();
			}
		}
	}
}
