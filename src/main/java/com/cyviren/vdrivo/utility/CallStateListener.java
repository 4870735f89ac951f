/*
 * Receives every raw call state that DialerController sees, before it acts on it.
 */
package com.cyviren.vdrivo.utility;

public interface CallStateListener {
    void onCallStateChanged(int state);
}
