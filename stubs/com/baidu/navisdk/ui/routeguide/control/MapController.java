// Stand-in for the navigation engine's guidance map control (engine library, not served): the
// camera goes to the map controller; traffic is a layer the renderer would draw.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class MapController {
	/** The map layer of live traffic. */
	public static final int LAYER_TRAFFIC = 10;

	private static final MapController INSTANCE = new MapController();

	public static MapController getInstance() {
		return INSTANCE;
	}

	public MapStatus getMapStatus() {
		return BNMapController.getInstance().getMapStatus();
	}

	public void setMapStatus(MapStatus status, int animationMs) {
		BNMapController.getInstance().setMapStatus(status, animationMs);
	}

	/** Fetches live traffic; this stand-in has no traffic service. */
	public void updateTraffic(boolean enabled) {
	}

	public void showTrafficMap(boolean show) {
		BNMapController.getInstance().showLayer(LAYER_TRAFFIC, show);
	}
}
