/*
 * Callbacks the service invokes after starting its modules and at shutdown.
 */
package com.cyviren.vdrivo;

public abstract class LifecycleHook {
    public abstract void onStart();
    public abstract void onStop();
}
