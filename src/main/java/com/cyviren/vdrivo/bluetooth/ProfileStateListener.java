/*
 * Notified when a profile service disconnects or is reset.
 */
package com.cyviren.vdrivo.bluetooth;

public interface ProfileStateListener {

    public void onProfileDisconnected();

    public void onProfileReset();
}
