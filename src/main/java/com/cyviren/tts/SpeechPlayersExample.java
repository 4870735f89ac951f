/*
 * Shows two speech players side by side. Both are created and prepared once in the constructor and
 * then reused, and each speak method sends the same fixed sentence to one of them.
 */
package com.cyviren.tts;

import android.content.Context;

import com.velvalia.ejtts.TtsStatus;
import com.velvalia.player.SpeakParams;
import com.velvalia.player.TtsPlayer;

/**
 * Example: speaks one sentence through each of the two other speech players, the iFlytek speech
 * service player and the embedded synthesizer player.
 */
public class SpeechPlayersExample {

    /**
     * This is the only text either method speaks.
     */
    public static final String SENTENCE = "Hello, this is a speech test.";

    /**
     * Final and assigned only in the constructor, so every speak call reuses the same player.
     */
    final IFlyTekTtsPlayer iflytek;
    final TtsPlayer embedded;

    /**
     * Prepares both players. The iFlytek engine reports itself ready later, on the main looper;
     * until then a speak completes at once without sound.
     */
    public SpeechPlayersExample(Context context) {
        iflytek = new IFlyTekTtsPlayer(context, new TtsResources(context));
        iflytek.prepare();
        embedded = new TtsPlayer(context);
        embedded.initSynthesizer("", "", "", new TtsStatus());
    }

    /** The callback runs on the main thread once the sentence is spoken. */
    public void speakWithIflytek(TtsCallback callback) {
        iflytek.speakText(SENTENCE, callback);
    }

    /**
     * Plays on a player thread; the end is broadcast as com.velvalia.action.OnTTSCompleteBroadcast.
     */
    public int speakWithEmbedded() {
        // The result of speak is returned to the caller unchanged.
        return embedded.speak(SENTENCE, new SpeakParams(), 1000);
    }
}
