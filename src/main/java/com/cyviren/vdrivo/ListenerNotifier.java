/*
 * Main-thread task posted by BaseDriver.notifyListener that hands one key code to the driver's
 * listener.
 */
package com.cyviren.vdrivo;

class ListenerNotifier implements Runnable {
    final BaseDriver driver;
    private final int code;

    ListenerNotifier(BaseDriver driver, int code) {
        this.driver = driver;
        this.code = code;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, so one cleared by stop() after posting gets
        // nothing.
        if (driver.listener != null)
            driver.listener.onKey(code);
    }
}
