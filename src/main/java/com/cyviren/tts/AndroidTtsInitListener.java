/*
 * Runs once the platform speech engine finishes starting. On success it sets US English and a 0.9
 * speech rate, registers the completion listener that fits the device's API level, and sets the
 * player's ready flag. If start-up fails, ready stays false and AndroidTtsPlayer.doSpeak completes
 * each request at once without speaking.
 */
package com.cyviren.tts;

import android.annotation.SuppressLint;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * TTS引擎初始化监听.
 */
class AndroidTtsInitListener implements TextToSpeech.OnInitListener {

    final AndroidTtsPlayer owner;

    AndroidTtsInitListener(AndroidTtsPlayer player) {
        owner = player;
    }

    @SuppressLint("NewApi")
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Engine initialized, set the language to US
            owner.engine.setLanguage(Locale.US);
            owner.engine.setSpeechRate(0.9f);
            // Below API 15 only the older utterance-completed listener is available. Both
            // listeners end by calling the player's notifyCallback on the main thread.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                owner.engine.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
            } else {
                owner.engine.setOnUtteranceProgressListener(new AndroidProgressListener(this));
            }

            owner.ready = true;
        }
    }

}
