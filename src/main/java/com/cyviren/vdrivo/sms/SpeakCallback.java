/*
 * Alert callback queued by enqueueAlert. On accept it vibrates and speaks the given text, and
 * SpeakFinishListener stops the vibration afterwards; it marks nothing read.
 */
package com.cyviren.vdrivo.sms;

class SpeakCallback implements AlertCallback
{
	final SmsManager manager;

	private final String text;
	
	SpeakCallback(final SmsManager manager, final String text)
	{
		this.manager = manager;
		this.text = text;
	}
	
	@Override
	public void onAccept() 
	{
		if (manager.vibrator != null)
		{
			manager.vibrator.vibrate(1);
		}
		manager.ttsPlayer.speakText(this.text, new SpeakFinishListener(this));
	}
	
	@Override
	public void onReject() 
	{
	}

}
