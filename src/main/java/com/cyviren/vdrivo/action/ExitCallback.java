/*
 * It has a single void method, so a no-argument lambda can implement it.
 */
package com.cyviren.vdrivo.action;

/**
 * Told when an action exits.
 */
public interface ExitCallback {

    void onExit();
}
