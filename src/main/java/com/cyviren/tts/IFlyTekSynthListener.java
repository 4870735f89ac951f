/*
 * Bridges synthesizer events back to IFlyTekTtsPlayer. onSpeakBegin wakes doSpeak, which waits up
 * to 100 ms on speakLock. onCompleted posts the completion callback to the main looper and wakes
 * any thread waiting on completeLock.
 */
package com.cyviren.tts;

import android.os.Handler;

import com.iflytek.speech.SynthesizerListener;
import com.cyviren.util.AppLogger;

/**
 * TTS合成监听.
 */
class IFlyTekSynthListener extends SynthesizerListener.Stub {

    final IFlyTekTtsPlayer owner;

    IFlyTekSynthListener(IFlyTekTtsPlayer player) {
        owner = player;
    }

    @Override
    public void onBufferProgress(int progress) {
    }

    @Override
    public void onCompleted(int code) {
        AppLogger.debug("IFlyTekTTS", "onCompleted code =" + code);
        // The callback is read when synthesis completes, not when it starts. If a newer speak call
        // has replaced it, the newer callback is the one that gets called.
        final TtsCallback callback = owner.callback;
        // 在主线程中回调
        new Handler(owner.context.getMainLooper()).post(new CompletionRunnable(this, callback));
        synchronized (owner.completeLock) {
            owner.completeLock.notifyAll();
        }
    }

    @Override
    public void onSpeakBegin() {
        synchronized (owner.speakLock) {
            owner.speakLock.notifyAll(); // signal start speaking
        }
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakProgress(int progress) {
    }

    @Override
    public void onSpeakResumed() {
    }
}
