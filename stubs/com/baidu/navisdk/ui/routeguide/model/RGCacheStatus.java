// Stand-in for the navigation engine's guidance flags (engine library, not served).
package com.baidu.navisdk.ui.routeguide.model;

public class RGCacheStatus {
	/** What a point picked on the map becomes: 1 a via point, 2 the destination. */
	public static int sPickPointType;
}
