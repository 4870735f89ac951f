/*
 * Runnable posted with a delay after a navigation alert is accepted. It resumes the manager's
 * alert speaker.
 */
package com.cyviren.vdrivo.sms;

class DelayedNavigateRunnable implements Runnable
{
	final NavigationTask task;
	
	DelayedNavigateRunnable(final NavigationTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		task.manager.speaker.resume();
	}
}
