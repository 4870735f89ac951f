package com.cyviren.vdrivo.location;

import android.content.Context;

import com.cyviren.vdrivo.datasearch.navigation.ShareDatabase;

public class Place {
	private String name = null;
	private double latitude = 0.0;
	private double longitude = 0.0;

	public Place(String name, double latitude, double longitude) {
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Creates a new ShareDatabase on every call, stores the query, place and coordinates through
	 * it and closes it; nothing is returned.
	 */
	public static void saveShared(Context context, String query, String place,
			double latitude, double longitude) {
		ShareDatabase db = new ShareDatabase(context);
		db.save(query, place, latitude, longitude);
		db.close();
	}
}
