/*
 * Runnable that the older utterance-completed listener posts to the main looper. It calls
 * notifyCallback on the player that started the engine.
 */
package com.cyviren.tts;

class CompletionNotifier implements Runnable {

    final UtteranceCompletedListener utteranceListener;

    CompletionNotifier(UtteranceCompletedListener listener) {
        utteranceListener = listener;
    }

    @Override
    public void run() {
        utteranceListener.initListener.owner.notifyCallback();
    }
}
