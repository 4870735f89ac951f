/*
 * Runnable posted with a delay after an IMS location share is accepted. It resumes the manager's
 * alert speaker.
 */
package com.cyviren.vdrivo.sms;

class DelayedImsRunnable implements Runnable
{
	final ImsLocationTask task;
	
	DelayedImsRunnable(final ImsLocationTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		task.manager.speaker.resume();
	}
}
