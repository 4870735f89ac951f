/*
 * Runs on the main looper after SMSReceiver's delay and passes one sender's combined message text
 * to SmsService. If the service is not running yet, getInstanceOrStart starts it and returns null,
 * and this message is not handled.
 */
package com.cyviren.vdrivo.sms;

import android.content.Context;

class DelayedSmsRunnable implements Runnable {
    
    final SMSReceiver receiver;
    
    private final Context context;
    private final String sender;
    private final String body;
    
    DelayedSmsRunnable(SMSReceiver receiver, Context context, final String sender, final String body) {
        
        this.receiver = receiver;
        this.context = context;
        this.sender = sender;
        this.body = body;
    }

    @Override
    public void run() {
        
        SmsService service = SmsService.getInstanceOrStart(context);
        if (service != null)
            service.handleIncomingSms(sender, body);
    }
}
