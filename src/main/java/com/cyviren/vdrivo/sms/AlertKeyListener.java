/*
 * Routes key presses to the SMS alert manager while an alert is active, and reports whether the
 * key was consumed.
 */
package com.cyviren.vdrivo.sms;

import com.cyviren.vdrivo.KeyListener;

class AlertKeyListener implements KeyListener {
    
    final SmsAlertManager manager;
    
    AlertKeyListener(SmsAlertManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(int keyCode) {

        boolean result = true;
        
        // After an accepted alert the manager stays finished, so the next key press resumes the
        // queue and stops speech instead of answering an alert.
        if (manager.finished == true) {
            manager.resume();
            manager.speaker.stopSpeaking();
        } 
        else if (manager.showing) {
            // Key 1005 accepts the alert, any other key rejects it
            if (keyCode == 1005)
                manager.acceptAlert();
            else
                manager.rejectAlert();
        } 
        else {
            // When the manager is neither finished nor showing, the key is left to other
            // listeners.
            result = false;
        }
        return result;
    }
}
