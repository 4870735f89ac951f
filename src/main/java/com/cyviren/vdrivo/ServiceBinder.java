/*
 * Binder that gives whoever holds it direct access to its VDrivoService instance.
 */
package com.cyviren.vdrivo;

import android.os.Binder;

public class ServiceBinder extends Binder {

    final VDrivoService service;

    public ServiceBinder(VDrivoService service) {
        this.service = service;
    }

    public VDrivoService getService() {
        return service;
    }
}
