// Stand-in for the navigation engine's route planner (engine library, not served): it has no
// route geometry, so it fits the map to the planned route's points.
package com.baidu.navisdk.comapi.routeplan;

import android.os.Bundle;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

public class BNRoutePlaner {
	private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

	public static BNRoutePlaner getInstance() {
		return INSTANCE;
	}

	/** Centres the map on the route's points and zooms so that they fit the screen width. */
	public void zoomToRouteBound() {
		RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (RoutePlanNode node : model.getRouteInput()) {
			Bundle mc = JNITools.LL2MC(node.mGeoPoint.getLongitudeE6() / 100000.0, node.mGeoPoint.getLatitudeE6() / 100000.0);
			minX = Math.min(minX, mc.getInt("MCx"));
			maxX = Math.max(maxX, mc.getInt("MCx"));
			minY = Math.min(minY, mc.getInt("MCy"));
			maxY = Math.max(maxY, mc.getInt("MCy"));
		}
		if (minX > maxX) {
			return;
		}
		BNMapController map = BNMapController.getInstance();
		MapStatus status = map.getMapStatus();
		status._CenterPtX = (int) ((minX + maxX) / 2);
		status._CenterPtY = (int) ((minY + maxY) / 2);
		double span = Math.max(Math.max(maxX - minX, maxY - minY), 1);
		int width = Math.max(map.getScreenWidth(), 1);
		status._Level = (float) Math.max(3, Math.min(20, Math.floor(18 - Math.log(span / width) / Math.log(2))));
		map.setMapStatus(status, 0);
	}
}
