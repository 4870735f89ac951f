/*
 * Gate that the service checks at creation; a false canRun makes the service stop itself.
 */
package com.cyviren.vdrivo;

import android.content.Context;

public abstract class LifecycleChecker {
    public Context context = null;

    public LifecycleChecker(Context context) {
        this.context = context;
    }
    
    public abstract boolean canRun();
}
