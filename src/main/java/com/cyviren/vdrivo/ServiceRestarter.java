/*
 * Crash callback that shuts the service down when CrashHandler reports an uncaught exception.
 */
package com.cyviren.vdrivo;

class ServiceRestarter implements CrashCallback {

    final VDrivoService service;

    ServiceRestarter(VDrivoService service) {
        this.service = service;
    }

    @Override
    public void onCrash() {
        service.shutdown();
    }

}
