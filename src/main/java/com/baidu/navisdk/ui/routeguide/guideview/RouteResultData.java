/*
 * Holds the latest route result in a singleton. setRouteResult writes all five values under the
 * instance lock, and each getter takes the same lock, so no single read sees a half-written set. A
 * caller reading several values makes separate locked calls. Before the first set, the ints read 0
 * and dirName reads null.
 */
package com.baidu.navisdk.ui.routeguide.guideview;

/**
 * The first direction of the planned route, which the engine hands over when a route is ready:
 * time (s) and distance (m) to it, its turn icon and road name, and the car's index on the route.
 */
public class RouteResultData {

	private static final RouteResultData INSTANCE = new RouteResultData();

	private int dirTime;
	private int dirDist;
	private int dirIcon;
	private String dirName;
	private int carLoc;

	public static RouteResultData getInstance() {
		return INSTANCE;
	}

	public synchronized void setRouteResult(int dirTime, int dirDist, int dirIcon, String dirName, int carLoc) {
		this.dirTime = dirTime;
		this.dirDist = dirDist;
		this.dirIcon = dirIcon;
		this.dirName = dirName;
		this.carLoc = carLoc;
	}

	public synchronized int getDirTime() {
		return dirTime;
	}

	public synchronized int getDirDist() {
		return dirDist;
	}

	public synchronized int getDirIcon() {
		return dirIcon;
	}

	public synchronized String getDirName() {
		return dirName;
	}

	public synchronized int getCarLoc() {
		return carLoc;
	}
}
