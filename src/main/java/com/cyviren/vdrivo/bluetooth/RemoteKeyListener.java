package com.cyviren.vdrivo.bluetooth;

/**
 * Receives codes as the receiver delivers them. BluetoothVtmbRemoteDevice maps them afterwards.
 */
public interface RemoteKeyListener {
	void onKeyCode(int keyCode);
}
