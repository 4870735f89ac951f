package com.cyviren.easyclick;

import com.cyviren.vdrivo.CompletionListener;

/**
 * The callback that moves the splash screen on once the service reports completion.
 */
class SplashCallback implements CompletionListener {
	final SplashServiceConnection connection;
	
	SplashCallback(SplashServiceConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onDone() {
		// The activity is reached through the connection, which keeps the activity's lifetime tied
		// to that connection.
		connection.activity.navigateNext();
	}
	
}
