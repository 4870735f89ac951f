/*
 * A singleton with no state. The car point is read from LocationController on every call. Via
 * points go through RoutePointManager, so they use its rule of going before the destination.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.LocationController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The route being guided: where the car is, and search results added to it as via points.
 */
public class GuideRouteController {

	private static final GuideRouteController INSTANCE = new GuideRouteController();

	public static GuideRouteController getInstance() {
		return INSTANCE;
	}

	public GeoPoint getCarPoint() {
		return LocationController.getInstance().getCurrentLocation();
	}

	/** Adds the place, under its name, before the destination; false when it has no valid point. */
	public boolean addViaPoint(SearchPoi poi) {
		// The checks run in this order so a null poi or point is never dereferenced. isValid
		// decides whether a present point is usable.
		if (poi == null || poi.mViewPoint == null || !poi.mViewPoint.isValid()) {
			return false;
		}
		// This can still return false when the route has fewer than two points.
		return RoutePointManager.getInstance().addViaNode(new RoutePlanNode(poi.mViewPoint, poi.mName));
	}
}
