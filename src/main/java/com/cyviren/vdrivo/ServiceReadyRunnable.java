package com.cyviren.vdrivo;

class ServiceReadyRunnable implements Runnable {

    final ServiceReadyListener owner;

    ServiceReadyRunnable(ServiceReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Attach the main UI before the navigator is reset and started. running is set last.
        owner.service.mainUi.setContext(owner.service);

        owner.service.navigator.reset();

        owner.service.navigator.start();

        // Only now can ServiceWaiter return, so waiters always see a started navigator.
        owner.service.running = true;
    }
}
