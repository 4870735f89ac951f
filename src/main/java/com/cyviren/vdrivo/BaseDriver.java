package com.cyviren.vdrivo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base for drivers that turn input into key codes and deliver them to one KeyListener on the main
 * thread.
 */
public abstract class BaseDriver {

    public Context context = null;
    public KeyListener listener;
    protected int status = 0;
    protected long timeout = -1;
    public DriverCallback callback = null;

    public BaseDriver(Context context) {
        this.context = context;
    }

    public abstract boolean isActive();

    public void reset() {
    }

    /**
     * Starts key delivery again after a device was bound or verified. No-op by default.
     */
    public void refresh() {
    }

    public abstract boolean start();

    public abstract void execute();

    public void stop() {
        // The listener is cleared first, so notifications already posted but not yet run are
        // dropped.
        setListener(null);
        execute();
    }

    /**
     * A code of 0 is never delivered. This always returns false, even after posting.
     */
    public boolean notifyListener(int param) {
        if (param == 0)
            return false;

        // deliver the key code to the listener on the main thread
        new Handler(Looper.getMainLooper()).post(new ListenerNotifier(this, param));

        return false;
    }

    public void setListener(KeyListener l) {
        listener = l;
    }

    public void setCallback(DriverCallback cb) {
        callback = cb;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return "";
    }

    /**
     * The connected device's version as text, empty when unknown.
     */
    public String getVersion() {
        return "";
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

}
