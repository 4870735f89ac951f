/*
 * Watches the SMS content provider and, on each change, asks SmsService to schedule a provider
 * check. Each notification posts its own delayed check, so a burst of changes schedules several.
 */
package com.cyviren.vdrivo.sms;

import android.database.ContentObserver;
import android.os.Handler;

import com.cyviren.util.AppLogger;

class SmsContentObserver extends ContentObserver {

        final SmsService service;

        public SmsContentObserver(SmsService service, Handler handler) {
            super(handler);
            this.service = service;
        }

        @Override
        public void onChange(boolean selfChange) {
            AppLogger.debug("SmsService", "SMS state change, check new SMS");
            super.onChange(selfChange);
            service.checkProviderSms();
        }
    }
