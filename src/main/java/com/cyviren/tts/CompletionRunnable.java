/*
 * Runs on the main thread after synthesis completes. It calls the callback captured at completion
 * time, and does nothing if that callback is null.
 */
package com.cyviren.tts;

class CompletionRunnable implements Runnable {

    final IFlyTekSynthListener owner;
    private final TtsCallback callback;

    CompletionRunnable(IFlyTekSynthListener keeper, TtsCallback cb) {
        owner = keeper;
        callback = cb;
    }

    @Override
    public void run() {
        if (null != callback) {
            callback.onComplete();
        }
    }
}
