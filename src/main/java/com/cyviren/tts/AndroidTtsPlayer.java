/*
 * Speaks text through the platform speech engine. prepare builds the parameter map and starts the
 * engine asynchronously. AndroidTtsInitListener later sets ready, and until then doSpeak completes
 * at once. Completion arrives through one of the two listener classes, which post notifyCallback
 * to the main looper.
 */
package com.cyviren.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;

/**
 * Android 系统内置语音合成引擎
 */
public class AndroidTtsPlayer extends TtsPlayerBase {

    TextToSpeech engine = null;

    /** 播放参数 */
    private HashMap<String, String> params = null;

    /** 语音引擎是否初始化 */
    boolean ready = false;

    public AndroidTtsPlayer(Context context, TtsResources resources) {
        super(context, resources);
    }

    @Override
    public void prepare() {
        super.prepare();
        // Map to store the speech parameters

        params = new HashMap<String, String>();
        // The engine reports completion only for utterances that carry an utterance ID, so this
        // entry is what makes the completion listeners fire.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UTTERANCE_ID_ANDROID_TTS");

        createEngine();
    }

    @Override
    public void release() {
        if (null != engine) {
            engine.shutdown();
            engine = null;
        }
    }

    @Override
    public void stopSpeaking() {
        if (ready && (null != engine)) {
            engine.stop();
        }
    }

    @Override
    protected void doSpeak(String text, int streamType, TtsCallback callback) {
        // The engine is usable only after onInit has succeeded and before release has cleared it.
        // Otherwise the caller is released straight away, so it never waits for a completion that
        // cannot come.
        if (ready && (null != engine)) {
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
            // QUEUE_FLUSH drops anything still queued, so each new request replaces the previous
            // one.
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {
            notifyCallback();
        }
    }

    private void createEngine() {
        engine = new TextToSpeech(context, new AndroidTtsInitListener(this));
    }

}
