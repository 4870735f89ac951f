package com.cyviren.tts;

/**
 * Tts回调.
 */
public interface TtsCallback {
    /**
     * 完成回调.
     */
    void onComplete();

}
