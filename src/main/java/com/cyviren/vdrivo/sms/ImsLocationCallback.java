/*
 * Receives the address produced by a reverse lookup of shared coordinates. It passes that address,
 * with the stored sender and coordinates, to SmsManager.startImsLocationShare, so the share
 * continues as if the address had arrived with it.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.vdrivo.navigation.geocoding.LocationCallback;

class ImsLocationCallback implements LocationCallback
{
	final SmsManager manager;

	private final String sender;
	private final double latitude;
	private final double longitude;
	
	ImsLocationCallback(SmsManager manager, String sender, double latitude, double longitude)
	{
		this.manager = manager;
		this.sender = sender;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void onAddress(String address)
	{
		manager.startImsLocationShare(sender, address, latitude, longitude);
	}
}
