// Stand-in for the navigation engine's native coordinate tools (JNI library, not served).
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
	/** Earth radius of the spherical Mercator projection, in metres. */
	public static final double EARTH_RADIUS = 6378137.0;

	/**
	 * Longitude/latitude in degrees to Mercator metres, returned under the int keys "MCx" and
	 * "MCy".
	 */
	public static Bundle LL2MC(double lon, double lat) {
		Bundle b = new Bundle();
		b.putInt("MCx", (int) Math.round(EARTH_RADIUS * Math.toRadians(lon)));
		b.putInt("MCy", (int) Math.round(EARTH_RADIUS
				* Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2))));
		return b;
	}
}
