// Plain stand-in for the embedded speech synthesizer SDK (com.velvalia.ejtts), an outside engine
// that no registry serves. It speaks no words: run() writes 16-bit mono PCM at 16 kHz (audio
// format 0, the answer to queryParam(7)) into the pipe, a quiet 440 Hz tone of 20 ms for each
// character of the text other than white space, 20 ms of silence for white space.
// State 3 while it writes, 0 otherwise. It accepts any account.
package com.velvalia.ejtts;

public class TtsSynthesizer implements Runnable {
    private static final int SAMPLE_RATE = 16000;
    private static final int SAMPLES_PER_CHAR = SAMPLE_RATE / 50;
    private static final int PARAM_AUDIO_FORMAT = 7;
    private static final int STATE_IDLE = 0;
    private static final int STATE_SYNTHESIZING = 3;

    private volatile int state = STATE_IDLE;
    private volatile AudioPipe pipe = null;
    private volatile String text = null;
    private SynthesisListener listener = null;

    public TtsSynthesizer() {
    }

    public int init(String account, String password, String objectCode, TtsStatus status) {
        if (status != null) {
            status.value = 0;
        }
        return 0;
    }

    public int getState() {
        return state;
    }

    public int destroy(long timeout) {
        text = null;
        pipe = null;
        return 0;
    }

    public void setPipe(AudioPipe pipe) {
        this.pipe = pipe;
    }

    public void setListener(SynthesisListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int setSplitMode(long mode, long timeout) {
        return 0;
    }

    public int control(int switchCode, long timeout) {
        return 0;
    }

    /** Drops the text not yet synthesized. */
    public int flush(long timeout) {
        text = null;
        return 0;
    }

    public int queryStatus(TtsStatus status, long timeout) {
        status.value = state;
        return 0;
    }

    public int seek(int seekType, long offset, long timeout) {
        return 0;
    }

    /** Answers the audio format (7) only; -1 for any other parameter. */
    public int queryParam(int param, TtsStatus status, long timeout) {
        if (param != PARAM_AUDIO_FORMAT) {
            return -1;
        }
        status.value = 0;
        return 0;
    }

    @Override
    public void run() {
        String speech = text;
        AudioPipe out = pipe;
        if (speech == null || out == null) {
            return;
        }
        state = STATE_SYNTHESIZING;
        try {
            byte[] pcm = new byte[SAMPLES_PER_CHAR * 2];
            int t = 0;
            for (int c = 0; c < speech.length() && text != null; c++) {
                boolean blank = Character.isWhitespace(speech.charAt(c));
                for (int i = 0; i < SAMPLES_PER_CHAR; i++, t++) {
                    short sample = blank ? 0 : (short) (2000 * Math.sin(2 * Math.PI * 440 * t / SAMPLE_RATE));
                    pcm[2 * i] = (byte) sample;
                    pcm[2 * i + 1] = (byte) (sample >> 8);
                }
                if (out.write(pcm, 0, pcm.length) < 0) {
                    break;
                }
            }
        } finally {
            state = STATE_IDLE;
        }
    }
}
