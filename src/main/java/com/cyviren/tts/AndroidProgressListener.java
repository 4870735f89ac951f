/*
 * Receives progress events from the platform speech engine when it runs at API 15 or later. When
 * an utterance finishes, it posts a DoneNotifier to the main looper, so the owning player's
 * completion callback runs on the main thread.
 */
package com.cyviren.tts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

class AndroidProgressListener extends UtteranceProgressListener {

    final AndroidTtsInitListener initListener;

    AndroidProgressListener(AndroidTtsInitListener listener) {
        initListener = listener;
    }

    @Override
    public void onDone(String utteranceId) {
        // The engine calls this on its own thread, so the callback is handed to the main looper.
        new Handler(Looper.getMainLooper()).post(new DoneNotifier(this));
    }

    @Override
    public void onError(String utteranceId) {
    }

    @Override
    public void onStart(String utteranceId) {
    }

}
