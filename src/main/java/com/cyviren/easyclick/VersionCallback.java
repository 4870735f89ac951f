package com.cyviren.easyclick;

//invoked on the validation thread
interface VersionCallback {
	/**
	 * Receives the server's valid version code, which canRun treats as the minimum allowed.
	 */
	void onVersionReceived(int versionCode);
}
