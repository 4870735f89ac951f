// Stand-in for the navigation engine's model registry (engine library, not served).
package com.baidu.navisdk.model;

public class NaviDataEngine {
	private static final NaviDataEngine INSTANCE = new NaviDataEngine();

	private final RoutePlanModel routePlanModel = new RoutePlanModel();
	private final PoiSearchModel poiSearchModel = new PoiSearchModel();

	public static NaviDataEngine getInstance() {
		return INSTANCE;
	}

	/** "RoutePlanModel" or "PoiSearchModel"; null for any other name. */
	public Object getModel(String name) {
		if ("RoutePlanModel".equals(name)) {
			return routePlanModel;
		}
		if ("PoiSearchModel".equals(name)) {
			return poiSearchModel;
		}
		return null;
	}
}
