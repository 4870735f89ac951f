/*
 * Handles the platform A2DP connection state broadcast, using the BluetoothA2dp and
 * BluetoothProfile constants rather than string literals, and forwards final connection states to
 * the wrapper's callback.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.util.AppLogger;

class ProxyA2dpStateReceiver extends BroadcastReceiver
{
    /**
     * The wrapper's callback field is read on each broadcast, so setting or clearing it later
     * changes what is reported.
     */
    final ProxyProfileWrapper wrapper;

    ProxyA2dpStateReceiver(ProxyProfileWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
	String action = intent.getAction();
	// Compared ignoring case; a null action gives false and the broadcast is ignored.
	if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equalsIgnoreCase(action))
	{
	    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	    // If an extra is absent, -1 is used, which matches neither state below, so nothing is
	    // forwarded.
	    int oldState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1);
	    int currentState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

	    // oldState takes part only in this log line.
	    AppLogger.debug("BluetoothProfileWrapper", "Received A2DP STATE_CHANGE, oldState:" + oldState + " currentState:" + currentState);

	    // Only final states reach the callback; connecting and disconnecting broadcasts are only
	    // logged. The device extra is passed on without a null check.
	    if (wrapper.callback != null)
	    {
		if (currentState == BluetoothProfile.STATE_DISCONNECTED)
		    wrapper.callback.onDeviceDisconnected(device);
		else if (currentState == BluetoothProfile.STATE_CONNECTED)
		    wrapper.callback.onDeviceConnected(device);
	    }
	}
    }
}
