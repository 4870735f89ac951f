// Stand-in for the navigation engine's guidance settings (engine library, not served).
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
	/** 1 guides from GPS, 2 is a simulated drive. */
	public static int pRGLocateMode = 1;
	public static boolean pRGNetRefreshEnable;
	public static boolean pRGRoadConditionEnable;
}
