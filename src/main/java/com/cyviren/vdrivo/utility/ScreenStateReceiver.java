/*
 * Forwards screen-on and screen-off broadcasts to its ScreenStateWatcher, which registers it for
 * just those two actions; any other action is ignored.
 */
package com.cyviren.vdrivo.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.util.AppLogger;

class ScreenStateReceiver extends BroadcastReceiver {
	
	final ScreenStateWatcher watcher;

	ScreenStateReceiver(ScreenStateWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			AppLogger.debug("ScreenOffWatcher", "Screen off");
			watcher.onScreenOff();
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
			AppLogger.debug("ScreenOffWatcher", "Screen on");
			watcher.onScreenOn();
		}
	}
}
