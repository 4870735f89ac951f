/*
 * Posted 500 ms after ringing starts to begin the first announcement of the caller.
 */
package com.cyviren.vdrivo.utility;

class PendingSpeakRunnable implements Runnable {

	final DialerController dialer;
	
	PendingSpeakRunnable(DialerController dialer) {
		this.dialer = dialer;
	}
	
	@Override
	public void run() {
		dialer.speakIncomingCall();
	}
}
