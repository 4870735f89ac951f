/*
 * Turns each completed announcement into another delayed attempt, so the caller is announced again
 * and again until the phone stops ringing.
 */
package com.cyviren.vdrivo.utility;

import android.os.Handler;

import com.cyviren.tts.TtsCallback;

class SpeechCallbackHandler implements TtsCallback {

	final DialerController dialer;
	
	SpeechCallbackHandler(DialerController dialer) {
		this.dialer = dialer;
	}
	
	@Override
	public void onComplete() {
        // re-speak if still ringing
        Handler handler = new Handler();
        handler.postDelayed(new SpeakRetryRunnable(this), 1000);
	}
}
