// Stand-in for the navigation engine's guidance controller (engine library, not served).
package com.baidu.navisdk.ui.routeguide;

import android.content.Context;

public class BNavigator {
	private static final BNavigator INSTANCE = new BNavigator();

	public static BNavigator getInstance() {
		return INSTANCE;
	}

	/** Places the compass that the map renderer draws; there is no renderer here. */
	public void updateCompassLocation(Context context) {
	}
}
