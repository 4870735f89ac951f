package com.cyviren.vdrivo.bluetooth;

/**
 * Both callbacks run on the session's read thread, not on the caller's thread.
 */
public interface VtcpSessionListener {

	/**
	 * Called when connection is successfully established.
	 */
	void onConnected();
	
	/**
	 * Called when connection fails to establish or is lost.
	 * 
	 * @param tryAgain
	 *            much better to retry connection.
	 */
	void onConnectResult(boolean tryAgain);

}
