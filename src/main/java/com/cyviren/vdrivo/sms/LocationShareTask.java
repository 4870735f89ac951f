/*
 * Alert callback for a location share SMS whose place was found in the share database. Accepting
 * cancels the notification and navigates to the result's title, detail and coordinates. Five
 * seconds later DelayedSpeakRunnable, posted on the main looper, resumes the alert speaker.
 * Rejecting does nothing.
 */
package com.cyviren.vdrivo.sms;

import android.os.Handler;

import com.cyviren.vdrivo.datasearch.navigation.LocationResult;
import com.cyviren.vdrivo.location.Coordinates;

class LocationShareTask implements AlertCallback
{
	final SmsManager manager;

	private final LocationResult result;
	
	LocationShareTask(final SmsManager manager, final LocationResult result)
	{
		this.manager = manager;
		this.result = result;
	}
	
	@Override
	public void onAccept() 
	{
		// resume the alert speaker after 5 seconds
		new Handler(manager.context.getMainLooper()).postDelayed(new DelayedSpeakRunnable(this), 5000);
		
		manager.smsService.cancelNotification();
		// Call NavigationManager to launch navigation 
		manager.navigationManager.navigateWithDefault(result.getTitle(), 
				result.getDetail(),
				new Coordinates(result.getLocation().getLatitude(), result.getLocation().getLongitude()));
	}
	
	@Override
	public void onReject() 
	{
	}
}
