/*
 * Completion listener used below API 15. The engine calls it on its own thread, and it posts a
 * CompletionNotifier to the main looper so the player's callback runs there.
 */
package com.cyviren.tts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

    final AndroidTtsInitListener initListener;

    UtteranceCompletedListener(AndroidTtsInitListener listener) {
        initListener = listener;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        new Handler(Looper.getMainLooper()).post(new CompletionNotifier(this));
    }
}
