// Stand-in for the navigation engine's geographic point (map platform library, not served).
package com.baidu.nplatform.comapi.basestruct;

/**
 * A longitude/latitude pair. As in the engine, the "E6" values are degrees times 100000.
 */
public class GeoPoint {
	private int longitudeE6;
	private int latitudeE6;

	/** An empty point, which is not valid. */
	public GeoPoint() {
	}

	public GeoPoint(int longitudeE6, int latitudeE6) {
		this.longitudeE6 = longitudeE6;
		this.latitudeE6 = latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	/** Valid when it lies on the globe and is not the empty point (0, 0). */
	public boolean isValid() {
		return (longitudeE6 != 0 || latitudeE6 != 0) && Math.abs(longitudeE6) <= 18000000
				&& Math.abs(latitudeE6) <= 9000000;
	}

	@Override
	public String toString() {
		return "GeoPoint(" + longitudeE6 + ", " + latitudeE6 + ")";
	}
}
