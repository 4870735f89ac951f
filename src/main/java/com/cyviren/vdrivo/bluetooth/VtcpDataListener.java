package com.cyviren.vdrivo.bluetooth;

import com.cyviren.util.ByteBufferEntry;

/**
 * Called on the read thread with len always above 0. Only the first len bytes of data are valid.
 */
public interface VtcpDataListener {
	/**
	 * Data received from a BluetoothVtcpSession.
	 * 
	 * @param data
	 *            received bytes.
	 * @param len
	 *            the length of bytes.
	 */
	void onData(ByteBufferEntry data, int len);
}
