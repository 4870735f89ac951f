/*
 * Default uncaught-exception handler that logs the stack trace, notifies the static crash
 * callback, forwards the exception to the previously installed handler, then exits with status 2.
 */
package com.cyviren.vdrivo;

import android.util.Log;

import com.cyviren.util.AppLogger;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    final VDrivoApplication app;

    CrashHandler(VDrivoApplication app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        AppLogger.error("VDrivoApplicationCrash", Log.getStackTraceString(e));

        if (VDrivoApplication.crashCallback != null) {
            VDrivoApplication.crashCallback.onCrash();
        }

        if (app.previousHandler != null) {
            app.previousHandler.uncaughtException(t, e);
        }

        // Reached only if the previous handler returns, so the process always ends here.
        System.exit(2);
    }

}
