/*
 * Main-looper task posted by AndroidProgressListener when an utterance finishes. It calls the
 * owning player's notifyCallback.
 */
package com.cyviren.tts;

class DoneNotifier implements Runnable {

    final AndroidProgressListener progressListener;

    DoneNotifier(AndroidProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void run() {
        progressListener.initListener.owner.notifyCallback();
    }
}
