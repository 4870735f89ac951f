/*
 * Binds key numbers to actions in a map and stores that map through the base class's loadState and
 * saveState hooks. start rebuilds the map from bindKeyActions, runs the base start and then
 * initializes each bound action with the base class's switchListener. setSlotAction and
 * removeAction save after every change.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Context;

import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.ReadyListener;
import com.cyviren.vdrivo.action.UserActionController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hub of the Sanji screens: maps the remote's shortcut keys (1 to 3, the main screen's slots) to
 * actions and keeps that map in its settings as {"shortcut_action": [{"shortcut", "action_id"}]}.
 */
public class SanjiUserActionController extends UserActionController {

    /**
     * Also passed to the base constructor; this copy is what loadState uses to turn stored ids
     * back into actions.
     */
    protected ActionRegistry actionRegistry = null;

    protected Map<Integer, AbstractAction> keyActions = new HashMap<Integer, AbstractAction>();

    public SanjiUserActionController(Context context, ActionRegistry actionRegistry) {
        super(context, actionRegistry);
        this.actionRegistry = actionRegistry;
    }

    /**
     * The default bindings hold until stored ones replace them. Every bound action is then
     * initialized; the hub is ready once all of them report back, or at once with none bound.
     */
    @Override
    public void start(ReadyListener readyListener) {
        // Cleared first, so a second start does not carry over the previous run's bindings.
        keyActions.clear();
        bindKeyActions();

        super.start(readyListener);

        // Values may repeat, so an action bound to two keys is initialized twice.
        for (AbstractAction action : keyActions.values()) {
            action.init(switchListener);
        }
        if (keyActions.isEmpty() && this.readyListener != null) {
            this.readyListener.onReady();
        }
    }

    /**
     * Default bindings for a first start. None here; a build's panel adds its own.
     */
    protected void bindKeyActions() {
    }

    /**
     * Returns null for a key with no binding.
     */
    public AbstractAction getAction(int key) {
        return keyActions.get(key);
    }

    /**
     * Binds the key (replacing its action) and saves.
     */
    public void setSlotAction(int key, AbstractAction action) {
        keyActions.put(key, action);
        save();
    }

    public void removeAction(int key) {
        keyActions.remove(key);
        save();
    }

    @Override
    protected boolean isSwitchable() {
        // With no bindings this holds for any switchCount of 0 or more.
        return switchCount >= keyActions.size();
    }

    @Override
    protected String getPrefsName() {
        return "sanji_user_action_controller";
    }

    /**
     * Ids the registry does not know are skipped, so their keys load as empty.
     */
    @Override
    protected void loadState(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("shortcut_action");
        // Cleared only once the array is found, so a missing shortcut_action key keeps the current
        // bindings; a bad entry later on stops the loop and keeps the entries read before it.
        keyActions.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            AbstractAction action = actionRegistry.getAction(entry.getInt("action_id"));
            if (action != null) {
                // A shortcut stored twice keeps its later entry.
                keyActions.put(entry.getInt("shortcut"), action);
            }
        }
    }

    @Override
    protected void saveState(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        // The array follows HashMap order, so its order is unspecified; key 2 bound to action id 7
        // is written as {"shortcut":2,"action_id":7}.
        for (Map.Entry<Integer, AbstractAction> entry : keyActions.entrySet()) {
            JSONObject item = new JSONObject();
            item.put("shortcut", entry.getKey().intValue());
            item.put("action_id", entry.getValue().getActionId());
            array.put(item);
        }
        json.put("shortcut_action", array);
    }
}
