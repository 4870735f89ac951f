// Stand-in for the navigation engine's guidance state machine (engine library, not served): an
// event that names a state enters it, and the back event returns to the state before.
package com.baidu.navisdk.ui.routeguide.fsm;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class RouteGuideFSM {
	public static final String EVENT_BACK = "[返回]按钮点击";
	private static final List<String> STATES = Arrays.asList("Car3D", "North2D", "BrowseMap", "SpaceSearch", "HUD");
	private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

	private final Deque<String> previous = new ArrayDeque<String>();
	private String current = "Car3D";

	public static RouteGuideFSM getInstance() {
		return INSTANCE;
	}

	public String getCurrentState() {
		return current;
	}

	public void run(String event) {
		if (EVENT_BACK.equals(event)) {
			if (!previous.isEmpty()) {
				current = previous.pop();
			}
		} else if (STATES.contains(event) && !event.equals(current)) {
			previous.push(current);
			current = event;
		}
	}
}
