/*
 * Base for location sessions. It holds a tracker that stop() shuts down once and then drops, and
 * it forwards location updates with their destination to an AddressLookup, which must be set
 * first.
 */
package com.cyviren.vdrivo.location;

import com.cyviren.vdrivo.navigation.camera.AddressLookup;
import com.cyviren.vdrivo.navigation.camera.Destination;

public abstract class LocationSession {
		protected LocationTracker tracker;
		protected AddressLookup controller;

		public void stop() {
			if (tracker != null) {
				tracker.stop();
				tracker = null;
			}
		}

		public void updateLocation(Coordinates location, Destination destination) {
			controller.onLocationUpdate(location,	destination);
		}
		
}
