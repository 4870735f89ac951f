/*
 * Alert callback queued for an IMS location share. On accept it cancels the SMS notification and
 * starts navigation to the stored destination and coordinates, with an empty detail. It also
 * schedules DelayedImsRunnable on the main looper to resume the alert speaker five seconds later.
 * Reject does nothing.
 */
package com.cyviren.vdrivo.sms;

import android.os.Handler;

import com.cyviren.vdrivo.location.Coordinates;

class ImsLocationTask implements AlertCallback
{
	final SmsManager manager;

	private final String destination;
	private final double latitude;
	private final double longitude;
	
	ImsLocationTask(SmsManager manager, String destination, double latitude, double longitude)
	{
		this.manager = manager;
		this.destination = destination;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	public void onAccept() 
	{
		// resume the alert speaker after 5 seconds
		new Handler(manager.context.getMainLooper()).postDelayed(new DelayedImsRunnable(this), 5000);
		
		manager.smsService.cancelNotification();
        // Call NavigationManager to launch navigation 
		manager.navigationManager.navigateWithDefault(destination,
                "",
                new Coordinates(latitude, longitude));
	}
	
	@Override
	public void onReject() 
	{
	}
}
