/*
 * Receives the dialled number and whether the call was answered, once the phone goes idle.
 */
package com.cyviren.vdrivo.utility;

public interface CallEndListener {
    void onCallEnded(String number, boolean answered);
}
