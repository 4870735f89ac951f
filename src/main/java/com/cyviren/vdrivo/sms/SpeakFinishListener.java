/*
 * TTS completion callback for SpeakCallback: it stops the vibrator when one exists and resumes the
 * manager's alert speaker.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.tts.TtsCallback;

class SpeakFinishListener implements TtsCallback 
{
	final SpeakCallback speakCallback;

	SpeakFinishListener(SpeakCallback speakCallback) 
	{
		this.speakCallback = speakCallback;
	}

	@Override
	public void onComplete() 
	{
		if (speakCallback.manager.vibrator != null)
		{
			speakCallback.manager.vibrator.stop();
		}
		speakCallback.manager.speaker.resume();
	}

}
