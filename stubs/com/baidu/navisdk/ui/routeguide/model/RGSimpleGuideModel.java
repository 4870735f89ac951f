// Stand-in for the navigation engine's simple-guide data (engine library, not served).
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * The next-turn data: "resid" (turn icon), "road_name", "remain_dist", "start_dist" (metres),
 * "remain_time" (seconds) and "updatetype".
 */
public class RGSimpleGuideModel {
	/** The latest simple-guide values. */
	public static Bundle sSimpleGuideBundle = new Bundle();

	private static final RGSimpleGuideModel INSTANCE = new RGSimpleGuideModel();

	public static RGSimpleGuideModel getInstance() {
		return INSTANCE;
	}

	/** The latest values with the update type and the distances given. */
	public Bundle getData(int updateType, int remainDist, int startDist) {
		Bundle b = new Bundle(sSimpleGuideBundle);
		b.putInt("updatetype", updateType);
		b.putInt("remain_dist", remainDist);
		b.putInt("start_dist", startDist);
		return b;
	}

	/** The values of a route's first direction; the car is at the route's start index carLoc. */
	public Bundle getDataFromRouteResult(int carLoc, int icon, String roadName, int remainTime, int remainDist) {
		Bundle b = new Bundle();
		b.putInt("resid", icon);
		b.putString("road_name", roadName);
		b.putInt("remain_time", remainTime);
		b.putInt("remain_dist", remainDist);
		b.putInt("start_dist", remainDist);
		return b;
	}
}
