/*
 * Runnable posted with a delay after a location share alert is accepted. It resumes the manager's
 * alert speaker.
 */
package com.cyviren.vdrivo.sms;

class DelayedSpeakRunnable implements Runnable
{
	final LocationShareTask task;

	DelayedSpeakRunnable(final LocationShareTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		task.manager.speaker.resume();
	}
}
