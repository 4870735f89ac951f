/*
 * Drives the system Vibrator with one fixed pulse length and pause length. start plays an alert
 * pattern that may loop, vibrate plays a counted series of pulses, and stop cancels whichever is
 * running.
 */
package com.cyviren.vdrivo.common;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates for message alerts (needs the VIBRATE permission).
 */
public class AlertVibrator {

    private static final long PULSE_MS = 400;

    private static final long PAUSE_MS = 600;

    private final Vibrator vibrator;

    public AlertVibrator(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Starts the alert pattern; repeat is the Vibrator repeat index (1 repeats the pulse until
     * stop(), -1 plays it once).
     */
    public void start(int repeat) {
        // The leading 0 is the delay before the first pulse.
        vibrator.vibrate(new long[] { 0, PULSE_MS, PAUSE_MS }, repeat);
    }

    /**
     * Plays count short pulses once.
     */
    public void vibrate(int count) {
        if (count <= 0) {
            return;
        }
        // Two slots per pulse: a count of 3 gives {0,400,600,400,600,400}, 2400 ms in all.
        long[] pattern = new long[count * 2];
        for (int i = 0; i < count; i++) {
            pattern[i * 2] = (i == 0) ? 0 : PAUSE_MS;
            pattern[i * 2 + 1] = PULSE_MS;
        }
        vibrator.vibrate(pattern, -1);
    }

    public void stop() {
        vibrator.cancel();
    }
}
