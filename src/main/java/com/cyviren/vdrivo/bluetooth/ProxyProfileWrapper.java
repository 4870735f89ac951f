/*
 * Drives one Bluetooth profile, A2DP or headset, through the public profile proxy of API 11 and
 * later. The constructor registers a receiver for the profile's connection-state broadcast.
 * setCallback asks the adapter for the proxy, which ProxyServiceListener stores in profileProxy.
 * Connect and disconnect requests record their device and act only once a proxy is held, checking
 * the device's state before calling the proxy's connect or disconnect by reflection. close
 * unregisters the receiver and releases the proxy.
 */
package com.cyviren.vdrivo.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cyviren.util.AppLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@TargetApi(11)
public class ProxyProfileWrapper extends BluetoothProfileWrapper
{

    /**
     * Null until ProxyServiceListener receives the proxy, and set back to null when the service
     * disconnects. Each public device operation checks it before use.
     */
    BluetoothProfile profileProxy = null;
    /**
     * Connect latest device;
     */
    private BluetoothDevice connectDevice = null;
    /**
     * Disconnect latest device;
     */
    private BluetoothDevice disconnectDevice = null;

    private BluetoothProfile.ServiceListener serviceListener = new ProxyServiceListener(this);

    private BroadcastReceiver a2dpReceiver = new ProxyA2dpStateReceiver(this);
    private BroadcastReceiver headsetReceiver = new ProxyHeadsetStateReceiver(this);

    public ProxyProfileWrapper(Context context, int profileType)
    {
	super(context, profileType);
	IntentFilter filter = new IntentFilter();
	// Any profileType other than A2DP is treated as headset here.
	if (profileType == BluetoothProfile.A2DP)
	{
	    filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
	    this.context.registerReceiver(a2dpReceiver, filter);
	}
	else
	{
	    filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
	    this.context.registerReceiver(headsetReceiver, filter);
	}
    }

    @Override
    public void setCallback(ProfileCallback callback)
    {
	super.setCallback(callback);
	// The proxy is requested only while the adapter is on and none is held, so repeated
	// setCallback calls do not open a second one. The proxy arrives asynchronously through
	// serviceListener. With the adapter off, nothing is requested here.
	if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON && profileProxy == null)
	{
	    BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, serviceListener, profileType);
	}
    }

    @Override
    public void close()
    {
	AppLogger.debug("BluetoothProfileWrapper", "Close bluetooth profile:" + profileType);
	super.close();
	if (profileType == BluetoothProfile.A2DP)
	{
	    this.context.unregisterReceiver(a2dpReceiver);
	}
	else
	{
	    this.context.unregisterReceiver(headsetReceiver);
	}
	// The proxy is released only if one arrived.
	if (profileProxy != null)
	    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileType, profileProxy);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device)
    {
	// The device is recorded before the proxy check, so the field holds the latest request even
	// when nothing can be done yet.
	connectDevice = device;
	if (this.profileProxy != null && connectDevice != null)
	{
	    tryConnect();
	}
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device)
    {
	disconnectDevice = device;
	if (this.profileProxy != null && disconnectDevice != null)
	{
	    tryDisconnect();
	}
    }
    
    @Override
    public boolean isDeviceConnected(BluetoothDevice device)
    {
	// True only for STATE_CONNECTED, so a device that is still CONNECTING counts as not connected.
	return (this.profileProxy != null && device != null && BluetoothProfile.STATE_CONNECTED == this.profileProxy.getConnectionState(device));
    }
    
    // Calls a hidden (BluetoothDevice) method of the profile proxy by reflection
    private boolean invokeDeviceMethod(BluetoothDevice device, String methodName)
    {
	Method method = null;
	Class proxy = profileProxy.getClass();
	try
	{
	    // getMethod finds only public methods, declared or inherited, that take exactly one
	    // BluetoothDevice. A failed lookup is logged and leaves method null, which ends in false.
	    method = proxy.getMethod(methodName, BluetoothDevice.class);
	}
	catch (NoSuchMethodException e)
	{
	    AppLogger.error("BluetoothProfileWrapper", "reflect, get " + profileProxy.getClass().getName() + " " + methodName + " method failed: " + e.getMessage());
	}
	if (method != null)
	{
	    try
	    {
		method.setAccessible(true);
		return (Boolean) method.invoke(profileProxy, device);
	    }
	    catch (IllegalArgumentException e)
	    {
		AppLogger.error("BluetoothProfileWrapper", "reflect, invoke method failed: " + e.getMessage());
	    }
	    catch (IllegalAccessException e)
	    {
		AppLogger.error("BluetoothProfileWrapper", "reflect, invoke method failed: " + e.getMessage());
	    }
	    catch (InvocationTargetException e)
	    {
		AppLogger.error("BluetoothProfileWrapper", "reflect, invoke method failed: " + e.getMessage());
	    }
	}
	// Each caught failure ends here as false; the callers in this class ignore the result.
	return false;
    }

    private void tryConnect()
    {
	int state = profileProxy.getConnectionState(connectDevice);
	
	AppLogger.debug("BluetoothProfileWrapper", "Bluetooth profile: " + profileType + " state :" + state + " try connect device :" + connectDevice.getName());
	// DISCONNECTED or DISCONNECTING sends a connect and then tells the callback
	// onServiceDisconnected. A device that is already CONNECTED is reported straight to
	// onDeviceConnected. CONNECTING does nothing.
	switch (state)
	{
	    case BluetoothProfile.STATE_DISCONNECTED:
	    case BluetoothProfile.STATE_DISCONNECTING:
	    {
		AppLogger.debug("BluetoothProfileWrapper", "connect " + connectDevice.getName() + " profile: " + profileType);
		invokeDeviceMethod(connectDevice, "connect");
		if (callback != null)
		    callback.onServiceDisconnected();
		break;
	    }

	    case BluetoothProfile.STATE_CONNECTED:
	    {
		if (callback != null)
		    callback.onDeviceConnected(connectDevice);
		break;
	    }
	}
    }

    private void tryDisconnect()
    {
	int state = profileProxy.getConnectionState(disconnectDevice);
	AppLogger.debug("BluetoothProfileWrapper", "Bluetooth profile: +" + profileType + " state: " + state + " try disconnect device :" + disconnectDevice.getName());
	// CONNECTED sends a disconnect, and DISCONNECTED reports the device to onDeviceDisconnected at
	// once. CONNECTING and DISCONNECTING are left alone.
	switch (state)
	{
	    case BluetoothProfile.STATE_CONNECTED:
	    {
		AppLogger.debug("BluetoothProfileWrapper", "disconnect " + disconnectDevice.getName());
		invokeDeviceMethod(disconnectDevice, "disconnect");
		break;
	    }

	    case BluetoothProfile.STATE_DISCONNECTED:
	    {
		if (callback != null)
		    callback.onDeviceDisconnected(disconnectDevice);
		break;
	    }
	}
    }

}
