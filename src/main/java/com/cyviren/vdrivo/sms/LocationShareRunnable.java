/*
 * Carries a Place resolved from an amap link back onto the main thread and shows it through the
 * running SmsService.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.vdrivo.location.Place;

class LocationShareRunnable implements Runnable {
    
    final AMapRedirectThread thread;
    
    private final String sender;
    private final String message;
    private final Place location;
    
    LocationShareRunnable(AMapRedirectThread thread, final String sender,
            final String message, final Place location) {
        this.thread = thread;
        this.sender = sender;
        this.message = message;
        this.location = location;
    }

    @Override
    public void run() {

        SmsService smsService = SmsService.getInstance();
        // Only an existing instance is used; if the service has been destroyed, the location share
        // is dropped without restarting it.
        if (smsService != null) {
            smsService.showLocationShare(sender, message, location);
        }
    }
    
}
