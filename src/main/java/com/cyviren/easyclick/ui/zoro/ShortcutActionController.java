/*
 * Holds the mapping from shortcut key numbers to actions for the zoro screen and persists it as
 * JSON under its own preferences name. On start it fills keys 2 and 4 with registry defaults if
 * nothing was bound, and it initialises every bound action with the inherited switch listener. It
 * reports ready at once when there are no actions. putAction and removeAction change the map and
 * then call the inherited save(). loadState and saveState convert the map to and from a
 * "shortcut_action" array.
 */
package com.cyviren.easyclick.ui.zoro;

import android.content.Context;

import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.ReadyListener;
import com.cyviren.vdrivo.action.UserActionController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutActionController extends UserActionController {
    /**
     * Key is the shortcut number (even numbers are the long-press keys used by the zoro list), and
     * the value is never null after bindActions or loadState.
     */
    private Map<Integer, AbstractAction> actions = new HashMap<>();

    public ShortcutActionController(Context context, ActionRegistry registry) {
        super(context, registry);
    }

    @Override
    public void start(ReadyListener readyListener) {
        super.start(readyListener);

        // Defaults are only applied when loading left the map empty, so a saved set of bindings is
        // never overwritten here.
        if (actions.isEmpty()) {
            bindActions();
        }
        for (Map.Entry<Integer, AbstractAction> entry : actions.entrySet()) {
            // Each bound action is wired to the inherited switchListener before it can run.
            entry.getValue().init(switchListener);
        }
        // With no actions there is nothing to init, so the ready listener is called directly
        // instead of waiting for it.
        if (actions.isEmpty() && (this.readyListener != null)) {
            this.readyListener.onReady();
        }
    }

    public void putAction(int key, AbstractAction action) {
        actions.put(key, action);
        // Each change is saved at once, so the map and the stored JSON stay in step.
        save();
    }

    public void removeAction(int key) {
        actions.remove(key);
        save();
    }

    public AbstractAction getAction(int key) {
        // Absent keys give null, which callers treat as an empty shortcut row.
        return (actions.containsKey(key)) ? actions.get(key) : null;
    }

    /**
     * A default the registry does not hold leaves its key empty.
     */
    private void bindActions() {
        actions.put(2, registry.getAction(100002));
        actions.put(4, registry.getAction(100006));
        actions.values().removeAll(Collections.singleton(null));
    }

    @Override
    protected boolean isSwitchable() {
        // Switching is allowed once switchCount reaches the number of bound actions. For example,
        // two actions need a switchCount of at least 2, and an empty map is satisfied by any
        // switchCount of 0 or more.
        return switchCount >= actions.size();
    }

    @Override
    protected String getPrefsName() {
        return "zoro_user_action_controller";
    }

    @Override
    protected void loadState(JSONObject json) throws JSONException {
        // Clearing first ensures that only the stored entries survive a reload.
        actions.clear();

        // getJSONArray throws JSONException if the key is absent, so state without this array
        // fails to load.
        JSONArray array = json.getJSONArray("shortcut_action");

        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            int shortcut = entry.getInt("shortcut");
            int id = entry.getInt("action_id");
            AbstractAction action = registry.getAction(id);

            // Ids the registry no longer knows are dropped. If a shortcut key appears twice, the
            // later entry wins.
            if (action != null) {
                actions.put(shortcut, action);
            }
        }
    }

    @Override
    protected void saveState(JSONObject json) throws JSONException {
        // HashMap order is unspecified, so the array order can vary between saves; loadState does
        // not depend on it.
        JSONArray array = new JSONArray();

        // Each entry is written as {"shortcut": key, "action_id": id}, the fields loadState
        // expects.
        for (Map.Entry<Integer, AbstractAction> entry : actions.entrySet()) {
            JSONObject actionEntry = new JSONObject();

            actionEntry.put("shortcut", entry.getKey().intValue());
            actionEntry.put("action_id", entry.getValue().getActionId());
            array.put(actionEntry);
        }
        json.put("shortcut_action", array);
    }
}
