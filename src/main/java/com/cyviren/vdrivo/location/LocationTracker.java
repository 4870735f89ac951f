/*
 * Stops location tracking and writes the last known position, city and address to the default
 * shared preferences, so they can be read after the listener is gone.
 */
package com.cyviren.vdrivo.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;

public class LocationTracker {
	private Context context;
	private Coordinates location;
	private String city;
	private String address;
	private boolean active;
	private LocationListener listener;

	public void stop() {
		active = false;
		// Saved before updates are removed. location must be non-null here, since its E6 values
		// are read directly.
		saveToPreferences();

		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			manager.removeUpdates(listener);
		}
	}

	private void saveToPreferences() {
		SharedPreferences.Editor edit = PreferenceManager.
				getDefaultSharedPreferences(context).edit();
		edit.putInt("pref_current_latitude", location.latitudeE6());
		edit.putInt("pref_current_longitude", location.longitudeE6());
		edit.putString("pref_current_city", city);
		edit.putString("pref_current_address", address);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		edit.commit();
	}
}
