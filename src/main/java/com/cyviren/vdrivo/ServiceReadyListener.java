/*
 * Ready callback that moves service startup onto the service's main looper, where
 * ServiceReadyRunnable attaches the key manager, starts the navigator and sets running.
 */
package com.cyviren.vdrivo;

import android.os.Handler;

import com.cyviren.vdrivo.action.ReadyListener;

class ServiceReadyListener implements ReadyListener {

    final VDrivoService service;

    ServiceReadyListener(VDrivoService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        new Handler(service.getMainLooper()).post(new ServiceReadyRunnable(this));
    }
}
