// Stand-in for the navigation engine's search result (engine library, not served).
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** A place found by a search: where it is shown on the map, and its name. */
public class SearchPoi {
	public GeoPoint mViewPoint = new GeoPoint();
	public String mName;
}
