/*
 * Keeps an ordered list of actions for the Luffy screens and cycles through it. start fills the
 * list, lets the superclass start and initializes every listed action with the shared switch
 * listener. Edits save at once, and the list goes to and from JSON as an array of action ids. The
 * inherited fields next, current, pending and switchCount carry the cycling state between calls.
 */
package com.cyviren.easyclick.ui.luffy;

import android.content.Context;

import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.OnSelectListener;
import com.cyviren.vdrivo.action.ReadyListener;
import com.cyviren.vdrivo.action.UserActionController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hub of the Luffy screens: the user's ordered list of actions, stepped through by the remote and
 * kept in its settings as {"user_action": [{"action_id"}]}. Until a list is stored it holds the
 * registry's visible main actions.
 */
public class LuffyUserActionController extends UserActionController {

    private final List<AbstractAction> actions = new ArrayList<AbstractAction>();

    public LuffyUserActionController(Context context, ActionRegistry registry) {
        super(context, registry);
    }

    /**
     * Every listed action is initialized; the hub is ready once all of them report back, or at
     * once with an empty list.
     */
    @Override
    public void start(ReadyListener readyListener) {
        // The list is rebuilt on every start, so a second start does not duplicate entries.
        actions.clear();
        for (AbstractAction action : registry.getMainActions()) {
            if (action.isVisible()) {
                actions.add(action);
            }
        }

        super.start(readyListener);

        for (AbstractAction action : actions) {
            action.init(switchListener);
        }
        // With no actions, no init call is made, so readiness is reported here instead.
        if (actions.isEmpty() && this.readyListener != null) {
            this.readyListener.onReady();
        }
    }

    /**
     * The user's actions in their order.
     */
    public List<AbstractAction> getActions() {
        // A copy: changing it neither changes the hub's list nor triggers a save.
        return new ArrayList<AbstractAction>(actions);
    }

    /**
     * An action already listed is not added twice.
     */
    public void addAction(AbstractAction action) {
        if (action != null && !actions.contains(action)) {
            actions.add(action);
            save();
        }
    }

    public void removeAction(AbstractAction action) {
        // Saves even when the action was not in the list.
        actions.remove(action);
        save();
    }

    /**
     * to is an index into the list after removal: [A, B, C] with move(0, 2) gives [B, C, A].
     */
    public void moveAction(int from, int to) {
        // An index outside the list throws IndexOutOfBoundsException before save() runs.
        actions.add(to, actions.remove(from));
        save();
    }

    /**
     * Picks the action after the current one (the first after the last) as the next one and hands
     * its spoken title to the listener, which then commits the switch with doSwitch().
     */
    public void switchToNextAction(OnSelectListener listener) {
        if (actions.isEmpty()) {
            return;
        }
        AbstractAction from = (next != null) ? next : current;
        // indexOf gives -1 when from is null or not listed, so the pick falls to the first action.
        // With [A, B, C] and current B, next is C; a second call before the switch is committed
        // starts from C and wraps to A.
        next = actions.get((actions.indexOf(from) + 1) % actions.size());
        // pending stays null when the pick is the current action itself, as in a one-action list.
        pending = (current != null && !current.equals(next)) ? current : null;
        listener.onSelect(next.getOrder());
    }

    @Override
    protected boolean isSwitchable() {
        // With an empty list this is true from the start.
        return switchCount >= actions.size();
    }

    @Override
    protected String getPrefsName() {
        return "luffy_user_action_controller";
    }

    /**
     * Ids the registry does not know are skipped.
     */
    @Override
    protected void loadState(JSONObject json) throws JSONException {
        // A missing user_action key throws before the list is cleared, so the current list stays
        // in place.
        JSONArray array = json.getJSONArray("user_action");
        actions.clear();
        for (int i = 0; i < array.length(); i++) {
            AbstractAction action = registry.getAction(array.getJSONObject(i).getInt("action_id"));
            if (action != null) {
                actions.add(action);
            }
        }
    }

    @Override
    protected void saveState(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        for (AbstractAction action : actions) {
            array.put(new JSONObject().put("action_id", action.getActionId()));
        }
        json.put("user_action", array);
    }
}
