/*
 * Holds only int constants. Each one is compared against the event argument of eventOccured.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Events the guidance panels send to RouteDescListener.eventOccured.
 */
public final class RouteGuide {

	/** The view-mode button: 3D car-up, 2D north-up or browse. */
	public static final int HOOK_EVENT_CHANGEVIEW = 1;

	/** The overview panel was tapped to leave the route overview. */
	public static final int HOOK_EVENT_EXIT_OVERVIEW = 2;

	/** The online re-route button. */
	public static final int HOOK_EVENT_NETREFRESH = 3;

	/** The button that goes back to the car's location. */
	public static final int HOOK_EVENT_GOLOCATION = 4;

	/**
	 * Private, so no instance can be made.
	 */
	private RouteGuide() {
	}
}
