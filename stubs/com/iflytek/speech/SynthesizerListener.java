// Plain stand-in for the iFlytek speech SDK (com.iflytek.speech), an outside speech engine that
// no registry serves: told the progress of one utterance.
package com.iflytek.speech;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int progress);

    void onSpeakProgress(int progress);

    void onSpeakPaused();

    void onSpeakResumed();

    /** code 0: the utterance was spoken to its end. */
    void onCompleted(int code);

    /** The base of listener implementations. */
    abstract class Stub implements SynthesizerListener {
    }
}
