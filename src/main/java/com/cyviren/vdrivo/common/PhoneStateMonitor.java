/*
 * Holds one int state and a Context: init stores the context and sets the state to 0, setState and
 * report both overwrite the state, and stop sets it back to 0 and drops the context.
 */
package com.cyviren.vdrivo.common;

import android.content.Context;

/**
 * The app-wide state holder the builder creates and hands to the service. UI handlers set its
 * state (5 before they leave for another screen); modules report their status codes to it.
 */
public class PhoneStateMonitor implements StatusReporter {

    private Context context = null;

    private int state = 0;

    public void init(Context context) {
        this.context = context;
        this.state = 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void report(int status) {
        setState(status);
    }

    public void stop() {
        this.state = 0;
        this.context = null;
    }
}
