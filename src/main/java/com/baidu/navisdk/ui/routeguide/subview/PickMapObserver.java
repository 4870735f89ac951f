/*
 * Relays map-controller notifications to its RoutePickPointView. An event with what 2 and arg1 514
 * passes its touch payload to handleSingleClick, and one with what 1 and arg1 263 calls
 * applyPickedPoint; all other events are ignored.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

class PickMapObserver implements BNMapObserver {
	
	final RoutePickPointView owner;
	
	PickMapObserver(RoutePickPointView owner) {
		this.owner = owner;
	}
	
	@Override
	public void update(BNSubject subject, int what, int arg1, Object data) {
		if (2 == what) {
			switch (arg1) {
			case 514:
				// The cast assumes this event's payload is a MotionEvent; any other payload throws
				// ClassCastException here.
				MotionEvent touchEvent = (MotionEvent) data;
				owner.handleSingleClick(touchEvent);
				break;
			default:
				break;
			}
		}
		if (1 == what) {
			switch (arg1) {
			case 263:
				owner.applyPickedPoint();
				break;
			default:
				break;
			}
		}
	}
}
