/*
 * Configures the speech synthesizer once its service module reports start-up. The synthesizer must
 * be built before this runs, because the method reads owner.synthesizer. Only a zero status
 * together with a non-null "local_speakers" parameter leads to setup and sets ready. Any other
 * result leaves the player completing each request at once.
 */
package com.cyviren.tts;

import android.media.AudioManager;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.cyviren.util.AppLogger;

/**
 * IFlyTekTTSPlayer初始化监听.
 */
class IFlyTekInitListener implements InitListener {

    final IFlyTekTtsPlayer owner;

    IFlyTekInitListener(IFlyTekTtsPlayer player) {
        owner = player;
    }

    @Override
    public void onInit(ISpeechModule module, int status) {
        AppLogger.debug("IFlyTekTTS", "TTS engine init complete");
        // Zero is taken as success, and the null check requires that a local speaker list exists
        // before the local engine is chosen.
        if (status == 0 && owner.synthesizer.getParameter("local_speakers") != null) {
            owner.synthesizer.setParameter("engine_type", "local");
            owner.synthesizer.setParameter("speed", "50");
            owner.synthesizer.setParameter("pitch", "50");
            owner.synthesizer.setParameter("volume", "100");
            owner.synthesizer.setParameter("voice_name", "xiaoyan");
            owner.synthesizer.setParameter("stream_type", String
                    .valueOf(AudioManager.STREAM_MUSIC));
            // These values set the defaults. doSpeak sets voice_name and stream_type again on each
            // call, so a per-call stream type overrides STREAM_MUSIC here.
            owner.synthesizer.setParameter("params", "request_audio_focus=0");

            owner.ready = true;
        }
    }
}
