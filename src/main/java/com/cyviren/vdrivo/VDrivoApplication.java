/*
 * Application base that runs subclass setup, starts the logger, then installs CrashHandler as the
 * default uncaught-exception handler while keeping the previous one for it to forward to.
 */
package com.cyviren.vdrivo;

import android.app.Application;

import com.cyviren.util.AppLogger;

public class VDrivoApplication extends Application {

    /**
     * Static so CrashHandler can read it without an application reference; null means no callback.
     */
    static CrashCallback crashCallback = null;

    protected ServiceAttachable manager = null;

    Thread.UncaughtExceptionHandler previousHandler = null;

    public ServiceAttachable getManager() {
        return manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        this.onInit();
        this.initLogger();

        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed after onInit and initLogger, so exceptions thrown in those do not pass through
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public static void setCrashCallback(CrashCallback callback) {
        crashCallback = callback;
    }
    
    protected void onInit() {
    }
    
    protected void initLogger() {
        AppLogger.setLogcatEnabled(true);
        AppLogger.init(this);
    }
}
