package com.cyviren.vdrivo;

class ServiceReadyRunnable implements Runnable {

    final ServiceReadyListener owner;

    ServiceReadyRunnable(ServiceReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Attach the key manager before the navigator is reset and started. running is set last.
        owner.service.keyManager.setContext(owner.service);

        owner.service.navigator.reset();

        owner.service.navigator.start();

        // Only now can ServiceWaiter return, so waiters always see a started navigator.
        owner.service.running = true;
    }
}
