/*
 * Alert callback that, when accepted, marks the message read in the system SMS provider, starts
 * vibration and speaks the message body. SmsSpeakFinishListener stops the vibration and resumes
 * the speaker once speaking completes. Reject does nothing.
 */
package com.cyviren.vdrivo.sms;

class SmsSpeakTask implements AlertCallback
{
	final SmsManager manager;

	private final String sender;
	private final String text;
	
	SmsSpeakTask(final SmsManager manager, final String sender, final String text)
	{
		this.manager = manager;
		this.sender = sender;
		this.text = text;
	}
	
	@Override
	public void onAccept() 
	{
		manager.markSmsAsRead(sender, text);		
		// Speak text message
		if (manager.vibrator != null)
		{
			manager.vibrator.vibrate(1);
		}
		manager.ttsPlayer.speakText(text, new SmsSpeakFinishListener(this));
    }
	
	@Override
	public void onReject() 
	{
	}	
}
