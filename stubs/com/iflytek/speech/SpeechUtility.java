// Plain stand-in for the iFlytek speech SDK (com.iflytek.speech), an outside speech engine that
// no registry serves: the engine's utility. getComponentUrl() gives where the speech service app
// is downloaded from, a setting that points at this machine: SharedPreferences "iflytek_speech",
// key "component_url" (empty when unset).
package com.iflytek.speech;

import android.content.Context;

public class SpeechUtility {
    public static final String SETTINGS = "iflytek_speech";
    public static final String KEY_COMPONENT_URL = "component_url";

    private final Context context;

    private SpeechUtility(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SpeechUtility getUtility(Context context) {
        return new SpeechUtility(context);
    }

    public void queryAvailableEngines() {
    }

    public String getComponentUrl() {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(KEY_COMPONENT_URL, "");
    }
}
