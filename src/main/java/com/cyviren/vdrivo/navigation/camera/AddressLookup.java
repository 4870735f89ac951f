/*
 * Turns a location update into an address for a destination. onLocationUpdate skips destinations
 * that cannot receive one, reverse-geocodes on a new thread and posts onAddress back to the main
 * looper. Each update starts its own thread, so results from quick successive updates can arrive
 * in any order.
 */
package com.cyviren.vdrivo.navigation.camera;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.location.Coordinates;
import com.cyviren.vdrivo.navigation.geocoding.LocationCallback;

import java.io.IOException;
import java.util.List;

/**
 * The controller of a LocationSession: takes location updates and, for a destination that waits
 * for an address, looks the location up with the platform Geocoder on a worker thread and hands
 * the first address line to it on the main looper. Nothing is handed on when no address is found.
 */
public class AddressLookup
{
	private final Context context;

	public AddressLookup(Context context)
	{
		this.context = context;
	}

	public void onLocationUpdate(final Coordinates location, final Destination destination)
	{
		// Only destinations that also implement LocationCallback can receive an address; for any
		// other destination the call does nothing.
		if (!(destination instanceof LocationCallback) || !Geocoder.isPresent())
			return;
		final Handler handler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					// A missing first address line counts as no result, so onAddress never
					// receives null.
					if (list == null || list.isEmpty() || list.get(0).getAddressLine(0) == null)
						return;
					final String address = list.get(0).getAddressLine(0);
					handler.post(new Runnable() {
						@Override
						public void run() {
							((LocationCallback) destination).onAddress(address);
						}
					});
				} catch (IOException e) {
					AppLogger.error("AddressLookup", "reverse geocoding failed: " + e);
				}
			}
		}).start();
	}
}
