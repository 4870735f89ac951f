/*
 * Timer task that registers the owner's media-button receiver again, then calls
 * registerMediaButton to register once more and schedule the next task. This keeps the chain going
 * until the receiver is cleared or the timer is cancelled.
 */
package com.cyviren.vdrivo.bluetooth;

import android.media.AudioManager;
import android.util.Log;

import com.cyviren.util.AppLogger;

import java.util.TimerTask;

class MediaButtonRegisterTask extends TimerTask {
    final BluetoothVtmbRemoteDevice owner;
    private final AudioManager audioManager;
    private final int delay;

    MediaButtonRegisterTask(BluetoothVtmbRemoteDevice owner, AudioManager audioManager, int delay) {
        this.owner = owner;
        this.audioManager = audioManager;
        this.delay = delay;
    }

    @Override
    public void run() {
        /*
         * Register the head set button again after some time.
         */
        if (owner.mediaButtonReceiver != null) {
            try {
                audioManager.registerMediaButtonEventReceiver(owner.mediaButtonReceiver);
            } catch (RuntimeException e) {
                AppLogger.error("BluetoothVtmbRemoteDevice", Log.getStackTraceString(e));
                return;
            }
        }
        // Runs even when mediaButtonReceiver is null; in that case registerMediaButton does
        // nothing and the chain stops.
        owner.registerMediaButton(delay);
    }
}
