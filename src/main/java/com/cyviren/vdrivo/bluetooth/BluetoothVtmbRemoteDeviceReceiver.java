/*
 * Turns media-button broadcasts into single key presses for one static listener. It drops repeats
 * and quick re-presses of the same key, and it consumes ordered broadcasts so lower-priority
 * receivers don't get the key.
 */
package com.cyviren.vdrivo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class BluetoothVtmbRemoteDeviceReceiver extends BroadcastReceiver {
	private static RemoteKeyListener listener = null;
	private static KeyEvent lastEvent = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			int keyCode = event.getKeyCode();

			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& isNewPress(event) && listener != null) {
				listener.onKeyCode(keyCode);
			}
			// Stored for key-up events as well. Example: down at 0 ms, up at 100 ms, down at 400
			// ms gives a 300 ms gap from the up event, so the second press is dropped.
			lastEvent = event;

			// abortBroadcast only applies to ordered broadcasts, hence the check.
			if (isOrderedBroadcast()) {
				abortBroadcast();
			}
		}
	}

	// The same key again only counts as a new press when it is not a repeat and more than 500 ms have passed.
	private boolean isNewPress(KeyEvent event) {
		return lastEvent == null
				|| lastEvent.getKeyCode() != event.getKeyCode()
				|| (event.getRepeatCount() == 0 && (event.getEventTime() - lastEvent
						.getEventTime()) > 500L);
	}

	public static void setListener(RemoteKeyListener listener) {
		BluetoothVtmbRemoteDeviceReceiver.listener = listener;
	}
}
