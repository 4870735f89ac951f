/*
 * Implemented by the host (here RouteGuideExampleActivity) and called by the route-guide views.
 * eventOccured carries a RouteGuide event code plus two longs and an object whose meaning the
 * sender sets.
 */
package com.baidu.navisdk.ui.routeguide.subview;

/**
 * What the host of the route-guide views is told: the exit dialog's outcome, menu picks, the route
 * description popup appearing and going, and the panels' button events (RouteGuide.HOOK_EVENT_*).
 */
public interface RouteDescListener {

	void onExitDialogTimeOut();

	void onExitDialogConfirm();

	void onMenuSelectedRouteDetail();

	void onMenuSelectedRoutePlan();

	void onRouteDescWindowShow();

	void onRouteDescWindowHide();

	void eventOccured(int event, long arg1, long arg2, Object data);
}
