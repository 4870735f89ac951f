// Stand-in for the navigation engine's route node (engine library, not served).
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A start, via or end point of a route. */
public class RoutePlanNode {
	public GeoPoint mGeoPoint = new GeoPoint();
	public String mName;
	/** Where the point came from; 4 is a point picked on the map. */
	public int mFrom;

	public RoutePlanNode() {
	}

	public RoutePlanNode(GeoPoint point, String name) {
		mGeoPoint = point;
		mName = name;
	}

	public void setFrom(int from) {
		mFrom = from;
	}
}
