/*
 * Key listener that routes key-down events on a focused view to the activity's handleKey; other
 * actions and declined keys return false, so the view handles them normally.
 */
package com.cyviren.vdrivo;

import android.view.KeyEvent;
import android.view.View;

class KeyListenerAdapter implements View.OnKeyListener {
    final KeyHandlingActivity activity;
    
    KeyListenerAdapter(KeyHandlingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = activity.handleKey(keyCode);
        }
        
        return handled;
    }
}
