/*
 * Accessibility service that forwards notification-state events to the NotificationReaderAction
 * held by the running VDrivoService core. It ignores every other event type and does nothing while
 * no service instance exists.
 */
package com.cyviren.vdrivo.utility;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;

public class NotificationReaderService extends AccessibilityService {

	@Override
	public void onAccessibilityEvent(AccessibilityEvent evt) {
        VDrivoService svc = VDrivoService.getInstance();
        if (svc == null) {
            return;
        }
        
		if (evt.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
	        // Looks the action up by id 1000018 on each event; a null result drops the event.
	        NotificationReaderAction action = (NotificationReaderAction) svc.getCore().getAction(1000018);
	        if (action != null) {
	        	action.onNotificationEvent(evt);
	        }
        }
	}

	@Override
	public void onInterrupt() {
		// Do nothing
	}

    @Override
    protected void onServiceConnected() {
    	// Do nothing
    }
}
