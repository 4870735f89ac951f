/*
 * TTS callback passed along with each alert's speech; when speaking completes, it stops the
 * vibration SmsAlertManager started for that alert.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.tts.TtsCallback;

class SpeechDoneListener implements TtsCallback {
    
    final SmsAlertManager manager;
    
    SpeechDoneListener(SmsAlertManager manager) {
        
        this.manager = manager;
    }

    @Override
    public void onComplete() {

        if (manager.vibrator != null)
            manager.vibrator.stop();
    }
}
