/*
 * Callback fired by ActionSwitchListener when the controller reports it is switchable.
 */
package com.cyviren.vdrivo.action;

public interface ReadyListener {
    public void onReady();
}
