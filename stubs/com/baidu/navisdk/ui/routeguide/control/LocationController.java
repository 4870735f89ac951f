// Stand-in for the navigation engine's location source (GPS device through the engine, not
// served): no fix reaches it, so the location stays invalid and callers fall back.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class LocationController {
	private static final LocationController INSTANCE = new LocationController();

	public static LocationController getInstance() {
		return INSTANCE;
	}

	public GeoPoint getCurrentLocation() {
		return new GeoPoint();
	}
}
