/*
 * Fixes the order of key handling: dispatchKey logs the code, asks handleKey, and asks
 * handleDefaultKey only when handleKey returns false. Every hook here, including the settings
 * hooks, does nothing or returns false, so a subclass without overrides handles no key.
 */
package com.cyviren.vdrivo.action;

import android.content.Context;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.common.ContextItem;

import org.json.JSONObject;

/**
 * Base key dispatcher. Subclasses override handleKey and handleDefaultKey.
 */
public abstract class KeyManager extends ContextItem {

    /**
     * Separate from the context given to ContextItem, because the constructor does not set it; it
     * stays null until setContext is called.
     */
    public Context context = null;

    public KeyManager(Context context) {
        super(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void init() {
    }

    
    /**
     * The default handler is tried only when handleKey returns false. The result is true if either
     * one handled the key.
     */
    public boolean dispatchKey(int keyCode) {
        
        AppLogger.debug("AbstractKeyManager", "onKeyPressed: " + keyCode);

        boolean hasDispatched = this.handleKey(keyCode);

        if (!hasDispatched) {
            hasDispatched = this.handleDefaultKey(keyCode);
        }

        return hasDispatched;
    }
    
    protected boolean handleKey(int code) {
        return false;
    }

    protected boolean handleDefaultKey(int code) {
        return false;
    }

    @Override
    protected String getPrefsName() {
        // With loadState and saveState empty, no settings are kept for a key manager.
        return "";
    }

    @Override
    protected void loadState(JSONObject jo) {
    }

    @Override
    protected void saveState(JSONObject jo) {
    }
}
