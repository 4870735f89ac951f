/*
 * Defines the two outcomes of a queued SMS alert, invoked through AlertItem when the user accepts
 * or rejects it.
 */
package com.cyviren.vdrivo.sms;

public interface AlertCallback {

    public void onAccept();
    
    public void onReject();
}
