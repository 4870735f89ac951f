/*
 * TTS completion callback for a spoken text message: it stops the alert vibration if a vibrator
 * exists, then resumes the alert speaker.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.tts.TtsCallback;

class SmsSpeakFinishListener implements TtsCallback
{
	final SmsSpeakTask smsSpeakTask;
	
	SmsSpeakFinishListener(SmsSpeakTask smsSpeakTask)
	{
		this.smsSpeakTask = smsSpeakTask;
	}
	
	@Override
	public void onComplete()
	{
		if (smsSpeakTask.manager.vibrator != null)
		{
			smsSpeakTask.manager.vibrator.stop();
		}
		smsSpeakTask.manager.speaker.resume();
	}
}
