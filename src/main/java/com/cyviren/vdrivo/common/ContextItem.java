/*
 * Persists settings as JSON text in the default SharedPreferences. save has saveState fill a fresh
 * object and stores its string, while load and onStart both go through restore, which parses the
 * stored string and passes it to loadState.
 */
package com.cyviren.vdrivo.common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.cyviren.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for items that keep their settings as one JSON object in the default SharedPreferences,
 * stored as a string under getPrefsName(). Subclasses fill and read the object in saveState and
 * loadState. The constructor reads nothing, because subclass field initialisers run after it and
 * would overwrite loaded values: load() (or onStart()) is called once the subclass is set up.
 */
public abstract class ContextItem {

    private final Context context;

    /**
     * A null context gives an item that neither loads nor saves.
     */
    public ContextItem(Context context) {
        this.context = context;
    }

    protected abstract String getPrefsName();

    /**
     * Called only when a value is stored. A JSONException (e.g. a missing key) is logged and the
     * fields read so far stay.
     */
    protected abstract void loadState(JSONObject json) throws JSONException;

    protected abstract void saveState(JSONObject json) throws JSONException;

    /**
     * Reads the stored settings into this item.
     */
    public void load() {
        restore();
    }

    /**
     * Starting an item reads its stored settings. It does not go through load(), which a registry
     * redefines to call onStart().
     */
    public void onStart() {
        restore();
    }

    public void save() {
        if (context == null) {
            return;
        }
        // A fresh object each time, so the stored value holds only what saveState writes now and
        // replaces the old value whole.
        JSONObject json = new JSONObject();
        try {
            saveState(json);
        } catch (JSONException e) {
            AppLogger.debug("ContextItem", "save " + getPrefsName() + ": " + e.getMessage());
            // When saveState fails, nothing is written and the earlier stored string stays.
            return;
        }
        // apply() writes to disk in the background; later reads through SharedPreferences see the
        // new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(getPrefsName(), json.toString()).apply();
    }

    private void restore() {
        if (context == null) {
            return;
        }
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(getPrefsName(), null);
        // Nothing is stored yet, so the item keeps the values it already has.
        if (stored == null) {
            return;
        }
        try {
            // Text that is not valid JSON throws here as well and is logged like a loadState
            // failure.
            loadState(new JSONObject(stored));
        } catch (JSONException e) {
            AppLogger.debug("ContextItem", "load " + getPrefsName() + ": " + e.getMessage());
        }
    }
}
