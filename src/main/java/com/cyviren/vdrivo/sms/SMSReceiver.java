/*
 * Broadcast receiver for boot and incoming-SMS events. On boot it only makes sure SmsService is
 * running. On an incoming SMS it joins the PDUs from each sender into one text, then schedules
 * each text for SmsService five seconds later on the main thread.
 */
package com.cyviren.vdrivo.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;

import com.cyviren.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            AppLogger.debug("SMSReceiver", "ACTION_BOOT_COMPLETED start SMS service");
            SmsService.getInstanceOrStart(context);
        } else if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {

            AppLogger.debug("SMSReceiver", "ACTION_SMS_RECEIVED");
            SmsService smsService = SmsService.getInstanceOrStart(context);
            if (smsService != null) {
                // Stops the content observer, so later provider changes no longer trigger provider
                // checks, since registerObserver runs only from onCreate. Right after a start this
                // reference is still null, because onCreate runs later on the main thread.
                smsService.unregisterObserver();
            }

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] messages = new SmsMessage[pdus.length];
            Map<String, String> map = new HashMap<String, String>();

            // A long SMS arrives as several PDUs from one address, and they are appended in order;
            // for example, parts "Hel" and "lo" from one sender give "Hello".
            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                String sender = messages[i].getOriginatingAddress();
                String message = messages[i].getDisplayMessageBody();
                if (map.containsKey(sender)) {
                    String data = map.get(sender) + message;
                    map.put(sender, data);
                }
                else {
                    map.put(sender, message);
                }
            }

            for (Map.Entry<String, String> entry : map.entrySet()) {
                scheduleSmsHandling(context, entry.getKey(), entry.getValue());
            }
        }
    }

    public void scheduleSmsHandling(Context context, String sender, String body) {

        Handler handler = new Handler(context.getMainLooper());
        Runnable runnable = new DelayedSmsRunnable(this, context, sender, body);
        // By the time the runnable runs 5000 ms later, a service started above has normally been
        // created and can be looked up.
        handler.postDelayed(runnable, 5000);
    }
}
