/*
 * Adapts the hidden pre-API-11 headset and A2DP classes to the BluetoothProfileWrapper contract
 * for the one profile chosen at construction. The constructor creates the proxy for that profile
 * and registers a receiver for its state-change broadcast, and close undoes both.
 * onDeviceConnected and onDeviceDisconnected read the device's current state from the proxy. They
 * issue a connect or disconnect only when that state allows it. Call close once when done, because
 * the receiver stays registered with the context until then.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothA2dpGingerbread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetGingerbread;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cyviren.util.AppLogger;

public class GingerbreadProfileWrapper extends BluetoothProfileWrapper
{
    /**
     * Bluetooth profile proxy for HEADSET connections;
     */
    private BluetoothHeadsetGingerbread headsetProxy = null;
    /**
     * Bluetooth profile proxy for A2DP connections;
     */
    private BluetoothA2dpGingerbread a2dpProxy = null;

    /**
     * Relays the headset proxy's service connection to this wrapper's callback. It is created as a
     * field initializer so that it exists before the constructor passes it to the proxy.
     */
    private BluetoothHeadsetGingerbread.ServiceListener headsetServiceListener = new HeadsetServiceListener(this);

    /**
     * Each receiver is bound to this wrapper, but the constructor registers only the one that
     * matches profileType.
     */
    private BroadcastReceiver a2dpReceiver = new GingerbreadA2dpStateReceiver(this);
    private BroadcastReceiver headsetReceiver = new GingerbreadHeadsetStateReceiver(this);

    public GingerbreadProfileWrapper(Context context, int profileType)
    {
	super(context, profileType);

	IntentFilter filter = new IntentFilter();
	// Only a HEADSET wrapper gets a proxy with a service listener. The A2DP proxy takes no
	// listener, so for A2DP the availability signal comes only from setCallback.
	if (this.profileType == BluetoothProfile.HEADSET)
	{
	    headsetProxy = new BluetoothHeadsetGingerbread(context, headsetServiceListener);
	    filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
	    this.context.registerReceiver(headsetReceiver, filter);
	}
	else if (this.profileType == BluetoothProfile.A2DP)
	{
	    a2dpProxy = new BluetoothA2dpGingerbread(context);
	    filter.addAction("android.bluetooth.a2dp.action.SINK_STATE_CHANGED");
	    this.context.registerReceiver(a2dpReceiver, filter);
	}
    }

    @Override
    public void setCallback(ProfileCallback callback)
    {
	super.setCallback(callback);
        // With the adapter enabled, the new callback is told at once that the service is
        // available. For a HEADSET wrapper, HeadsetServiceListener can report the same event again
        // when the proxy connects.
        if(callback != null && BluetoothAdapter.getDefaultAdapter().isEnabled())
        {
            callback.onServiceConnected();
        }
    }

    @Override
    public void close()
    {
	// super.close runs first. The HEADSET branch also releases its proxy, while the A2DP proxy
	// gets no close call here.
	super.close();
	if (profileType == BluetoothProfile.HEADSET)
	{
	    headsetProxy.close();
	    this.context.unregisterReceiver(headsetReceiver);
	}
	else
	{
	    this.context.unregisterReceiver(a2dpReceiver);
	}
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device)
    {
	AppLogger.debug("BluetoothProfileWrapper", "Connect to profile:" + profileType);
	// A null device is ignored, and no callback is made.
	if (device != null)
	{
	    tryConnect(device);
	}
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device)
    {
	AppLogger.debug("BluetoothProfileWrapper", "disonnect from profile:" + profileType);
	if (device != null)
	{
	    tryDisconnect(device);
	}
    }
    
    @Override
    public boolean isDeviceConnected(BluetoothDevice device)
    {
	// Returns false for a null device and for any profile that is neither HEADSET nor A2DP.
	if (device == null)
	    return false;
	else 
	{
	    if (this.profileType == BluetoothProfile.HEADSET)
		 return headsetProxy.isConnected(device);
	    if (this.profileType == BluetoothProfile.A2DP)
		return a2dpProxy.isSinkConnected(device);
	    return false;
	}
    }
    
    private void tryConnect(BluetoothDevice device)
    {
	int state;
	// Any profile other than HEADSET is read through the A2DP proxy.
	if (profileType == BluetoothProfile.HEADSET)
	{
	    state = headsetProxy.getState(device);
	}
	else
	{
	    state = a2dpProxy.getSinkState(device);
	}
	AppLogger.debug("BluetoothProfileWrapper", "Bluetooth state :" + state + " try connect device :" + device.getName());
	// Only DISCONNECTED and DISCONNECTING start a connect. Other states, including CONNECTED and
	// CONNECTING, fall through the switch with no action. After a connect request, the callback
	// hears onServiceDisconnected, not a device event.
	switch (state)
	{
	    case BluetoothProfile.STATE_DISCONNECTED:
	    case BluetoothProfile.STATE_DISCONNECTING:
	    {
		AppLogger.debug("BluetoothProfileWrapper", "connect " + device.getName() + " profile: " + profileType);
		if (profileType == BluetoothProfile.HEADSET)
		{
		    headsetProxy.connectHeadsetInternal(device);
		}
		else
		{
		    a2dpProxy.connectSink(device);
		}
		if (callback != null)
		    callback.onServiceDisconnected();
		break;
	    }

	}
    }
    
    private void tryDisconnect(BluetoothDevice device)
    {
	int state;
	if (profileType == BluetoothProfile.HEADSET)
	{
	    state = headsetProxy.getState(device);
	}
	else 
	{
	    state = a2dpProxy.getSinkState(device);
	}
	AppLogger.debug("BluetoothProfileWrapper", "Bluetooth state: " + state + " try disconnect device :" + device.getName());
	// Only CONNECTED and CONNECTING lead to a disconnect. A device that is already disconnected or
	// disconnecting is left alone, with no callback.
	switch (state)
	{
	    case BluetoothProfile.STATE_CONNECTED:
	    case BluetoothProfile.STATE_CONNECTING:
	    {
		AppLogger.debug("BluetoothProfileWrapper", "disconnect " + device.getName());
		if (profileType == BluetoothProfile.HEADSET)
		{
		    headsetProxy.disconnectHeadsetInternal(device);
		}
		else
		{
		    a2dpProxy.disconnectSink(device);
		}
		break;
	    }
	}
    }
}
