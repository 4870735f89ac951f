/*
 * It has one abstract method and may be implemented by a lambda.
 */
package com.cyviren.vdrivo.action;

/**
 * Told when an action starts running (execute with auto-run on).
 */
public interface StartCallback {

    void onStart();
}
