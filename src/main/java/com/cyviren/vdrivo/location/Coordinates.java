/*
 * Holds a latitude and longitude fixed at construction. It offers them as doubles or scaled by one
 * million and cast to int, and compares two pairs by exact value.
 */
package com.cyviren.vdrivo.location;

public class Coordinates {

	private double latitude = 0.0;
	private double longitude = 0.0;

	public Coordinates(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Truncates toward zero: 31.2345678 gives 31234567, and -122.4194155 gives -122419415.
	 */
	public int latitudeE6() {
		return (int) (latitude * 1e6);
	}

	public int longitudeE6() {
		// Truncates toward zero like latitudeE6, so 0.0000009 gives 0.
		return (int) (longitude * 1e6);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
	
	/**
	 * Compares the doubles exactly, so NaN never matches and 0.0 equals -0.0.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Coordinates) {
			return ((Coordinates)obj).getLatitude() == latitude 
					&& ((Coordinates)obj).getLongitude() == longitude;
		}
		return false;
	}
}
