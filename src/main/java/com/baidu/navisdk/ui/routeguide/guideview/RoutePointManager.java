/*
 * Edits in place the list that RoutePlanModel.getRouteInput returns, fetching it again on each
 * call. The first entry is the start and the last is the destination.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.control.LocationController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * Changes the planned route's points: a via point goes before the destination, a new destination
 * replaces the last point.
 */
public class RoutePointManager {

	private static final RoutePointManager INSTANCE = new RoutePointManager();

	public static RoutePointManager getInstance() {
		return INSTANCE;
	}

	public void addViaPoint(GeoPoint point) {
		// A via point added by position alone has no name.
		addViaNode(new RoutePlanNode(point, null));
	}

	/** False while the route has no destination to go before. */
	boolean addViaNode(RoutePlanNode node) {
		List<RoutePlanNode> input = routeInput();
		// Example: [start, end] has size 2, so the node goes in at index 1, giving [start, via,
		// end]. A lone [start] returns false and is left unchanged.
		if (input.size() < 2) {
			return false;
		}
		input.add(input.size() - 1, node);
		return true;
	}

	public void setEndPoint(GeoPoint point) {
		setEndPoint(point, null);
	}

	/** A route with no points yet starts where the phone is. */
	public void setEndPoint(GeoPoint point, String name) {
		List<RoutePlanNode> input = routeInput();
		// Three cases. With two or more points the old destination is dropped. With one point,
		// that point stays as the start. With none, the phone's location becomes the start.
		// Example: [start] plus P gives [start, P].
		if (input.size() >= 2) {
			input.remove(input.size() - 1);
		} else if (input.isEmpty()) {
			input.add(new RoutePlanNode(LocationController.getInstance().getCurrentLocation(), null));
		}
		input.add(new RoutePlanNode(point, name));
	}

	private static List<RoutePlanNode> routeInput() {
		// The cast assumes the model registered under "RoutePlanModel" is a RoutePlanModel.
		return ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).getRouteInput();
	}
}
