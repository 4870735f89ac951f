/*
 * Driver that exposes one VTCP link through the BaseDriver lifecycle and hands all connection work
 * to a VtcpConnectionManager built in reset(). start() asks the manager to schedule a connect,
 * execute() queues a disconnect, and stop() shuts the manager and its worker thread down.
 * Connected state is read from the session object, not from the manager. The static name checks
 * decide which Bluetooth devices count as VTCP devices throughout this package.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.DriverCallback;
import com.cyviren.vdrivo.utility.CallStateListener;
import com.cyviren.vdrivo.utility.DialerController;

public class BluetoothVtcpRemoteDevice 
  extends BaseDriver 
{
	private VtcpConnectionManager manager;
	private StateCallback stateCallback;
	private String deviceAddress;
	protected BluetoothVtcpSession connection;

	private DriverCallback connectionCallback;

	private CallStateListener callStateListener;

	private DialerController dialerController;

	private HeadsetDeviceListener headsetListener;

	@Override
	public boolean start() {
		// reset() must have run first so that manager is set. True only means a connect was
		// scheduled 1 s later, not that it succeeded.
		return manager.tryConnect();
	}

	@Override
	public void execute() {
		if (manager != null)
			manager.disconnect();
	}

	@Override
	public void stop()
	{
		AppLogger.debug("BluetoothVtcpRemoteDevice", "destroy");

		if (manager != null) {
			manager.stop();
		}
	}

	/**
	 * Each call builds a new manager with its own worker thread and, when a dialer controller is set,
	 * registers the call-state listener again.
	 */
	@Override
	public void reset()
	{
		manager = new VtcpConnectionManager(context, connection);
		manager.setCallback(connectionCallback);
		if (dialerController != null)
			dialerController.addCallStateListener(callStateListener);

		if (headsetListener != null)
			manager.setDeviceListener(headsetListener);
	}

	public StateCallback getStateCallback()
	{
		return stateCallback;
	}

	@Override
	public String getTag() {
		return deviceAddress;
	}

	public static boolean isVtcpName(String deviceName) {
		// Case-insensitive match against two fixed names; a null name never matches.
		return (deviceName != null) && ((deviceName.equalsIgnoreCase("VIS1001")) || (deviceName.equalsIgnoreCase("xiaov01")));
	}

	public static boolean isVtcpDevice(BluetoothDevice device)
	{
		return device != null ? isVtcpName(device.getName()) : false;
	}

	public boolean isConnected() {
		return this.connection != null ? this.connection.isConnected() : false;
	}

	@Override
	public boolean isActive() {
		return isConnected();
	}

	protected BluetoothVtcpRemoteDevice()
	{
		super(null);
	}
}
