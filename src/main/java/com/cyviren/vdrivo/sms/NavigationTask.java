/*
 * Alert callback for a navigation SMS. Accepting cancels the notification and broadcasts the found
 * location's title through the SMS service instead of navigating directly. The alert speaker is
 * resumed five seconds later, and reject does nothing.
 */
package com.cyviren.vdrivo.sms;

import android.os.Handler;

import com.cyviren.vdrivo.datasearch.navigation.LocationResult;

class NavigationTask implements AlertCallback
{
	final SmsManager manager;

	private final LocationResult result;

	NavigationTask(final SmsManager manager, final LocationResult result)
	{
		this.manager = manager;
		this.result = result;
	}

	@Override
	public void onAccept()
	{
		// resume the alert speaker after 5 seconds
		new Handler(manager.context.getMainLooper()).postDelayed(new DelayedNavigateRunnable(this), 5000);
		
		manager.smsService.cancelNotification();
		manager.smsService.broadcastNavigation(result.getTitle());
	}
	
	@Override
	public void onReject() 
	{
	}
}
