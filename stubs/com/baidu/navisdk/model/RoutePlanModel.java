// Stand-in for the navigation engine's route-plan model (engine library, not served).
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

/** The planned route's points in order: start, via points, end. */
public class RoutePlanModel {
	/** The points of the route being guided, kept for continue-navigation history. */
	public static List<RoutePlanNode> sNavNodeList = new ArrayList<RoutePlanNode>();

	private final List<RoutePlanNode> routeInput = new ArrayList<RoutePlanNode>();
	private final RoutePlanNode pointSelectNode = new RoutePlanNode();

	public List<RoutePlanNode> getRouteInput() {
		return routeInput;
	}

	/** The last point, or null while the route has fewer than two points. */
	public RoutePlanNode getEndNode() {
		return routeInput.size() < 2 ? null : routeInput.get(routeInput.size() - 1);
	}

	/** The node's name; names here have one form, so the short-form flag changes nothing. */
	public String getNodeName(Context context, RoutePlanNode node, boolean shortForm) {
		return node.mName;
	}

	/** The node that a point picked on the map fills. */
	public RoutePlanNode getPointSelectNode() {
		return pointSelectNode;
	}
}
