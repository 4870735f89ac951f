/*
 * A singleton that holds a single int. setState overwrites it, and it starts at 3.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

/**
 * The guidance screen's state: 3 while guiding, 4 while a point is being picked on the map.
 */
public class RouteGuideStateManager {

	private static final RouteGuideStateManager INSTANCE = new RouteGuideStateManager();

	private int state = 3;

	public static RouteGuideStateManager getInstance() {
		return INSTANCE;
	}

	public void setState(int state) {
		this.state = state;
	}
}
