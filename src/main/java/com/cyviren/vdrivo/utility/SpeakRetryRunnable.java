/*
 * Runs one second after an announcement finishes; speakIncomingCall itself decides whether to
 * speak again.
 */
package com.cyviren.vdrivo.utility;

class SpeakRetryRunnable implements Runnable {

	final SpeechCallbackHandler handler;
	
	SpeakRetryRunnable(SpeechCallbackHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
        handler.dialer.speakIncomingCall();
	}
}
