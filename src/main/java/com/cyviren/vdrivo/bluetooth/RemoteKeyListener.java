package com.cyviren.vdrivo.bluetooth;

/**
 * Receives codes as the receiver delivers them. VtmbRemoteDeviceCallback maps them afterwards.
 */
public interface RemoteKeyListener {
	void onKeyCode(int keyCode);
}
