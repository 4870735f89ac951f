/*
 * A hook with no arguments and no result, so implementations can be lambdas.
 */
package com.cyviren.vdrivo.action;

/**
 * Told when an action has finished its init.
 */
public interface ActionCallback {

    void onInitialized();
}
