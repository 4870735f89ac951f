/*
 * Keeps a receiver together with the context it was registered on, so unregister() removes it from
 * that same context.
 */
package com.cyviren.vdrivo.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;

public class ReceiverRegistration {
	private Context context;
	private BroadcastReceiver receiver;

	public ReceiverRegistration(Context context, BroadcastReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}

	public void unregister() {
		context.unregisterReceiver(receiver);
	}
}
