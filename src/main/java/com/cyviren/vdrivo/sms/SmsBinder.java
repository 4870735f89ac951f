/*
 * Binder returned by SmsService.onBind; it holds a reference to the service.
 */
package com.cyviren.vdrivo.sms;

import android.os.Binder;

public class SmsBinder extends Binder {

    final SmsService service;

    public SmsBinder(SmsService service) {

        this.service = service;
    }
}
