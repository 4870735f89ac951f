/*
 * Hook that CrashHandler calls when an uncaught exception reaches it.
 */
package com.cyviren.vdrivo;

public interface CrashCallback {

    public void onCrash();
}
