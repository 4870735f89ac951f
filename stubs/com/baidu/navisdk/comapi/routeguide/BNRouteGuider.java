// Stand-in for the navigation engine's route guider (turn-by-turn guidance engine, not served):
// it keeps the guidance state that the views set.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
	private static final BNRouteGuider INSTANCE = new BNRouteGuider();

	private boolean started;
	private boolean paused;
	private int guidanceSpeed;

	public static BNRouteGuider getInstance() {
		return INSTANCE;
	}

	public void startRouteGuide() {
		started = true;
		paused = false;
	}

	/** Speed of the simulated drive; a negative value goes back to the normal speed. */
	public void setGuidanceSpeed(int speed) {
		guidanceSpeed = speed;
	}

	public void pauseRouteGuide() {
		paused = true;
	}

	public void resumeRouteGuide() {
		paused = false;
	}
}
