// Plain stand-in for the iFlytek speech SDK (com.iflytek.speech), an outside speech engine that
// no registry serves. It makes no sound: an utterance begins and completes at once. It reports
// itself started on the main looper, with the local voice "xiaoyan" in "local_speakers".
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer implements ISpeechModule {
    private final Map<String, String> parameters = new HashMap<String, String>();

    public SpeechSynthesizer(Context context, final InitListener listener) {
        parameters.put("local_speakers", "xiaoyan");
        if (listener != null) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechSynthesizer.this, 0);
                }
            });
        }
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        // Both callbacks run at once on the caller's thread and nothing plays; the iFlytek engine
        // reports completion only after speaking.
        listener.onSpeakBegin();
        listener.onCompleted(0);
    }

    public void stopSpeaking(SynthesizerListener listener) {
    }

    public void destory() {
    }
}
