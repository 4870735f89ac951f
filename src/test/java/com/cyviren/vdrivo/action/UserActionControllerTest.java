package com.cyviren.vdrivo.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.cyviren.vdrivo.action.takepicture.TakePictureAction;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserActionControllerTest {

    /** A registry holding the given lists, as ActionProvider fills them. */
    public static class Registry extends ActionRegistry {
        public Registry(Context context, List<AbstractAction> main, List<AbstractAction> overlay) {
            super(context);
            mainActions = main;
            overlayActions = overlay;
        }
        @Override public AbstractAction getAction(int id) {
            for (AbstractAction a : mainActions) if (a.getActionId() == id) return a;
            return null;
        }
        @Override public void load() { onStart(); }
        @Override public void refresh() { }
        @Override protected String getPrefsName() { return "test_registry"; }
        @Override protected void loadState(JSONObject json) { }
        @Override protected void saveState(JSONObject json) { }
    }

    static class Hub extends UserActionController {
        Hub(Context context, ActionRegistry registry) { super(context, registry); }
        @Override protected boolean isSwitchable() { return true; }
        @Override protected String getPrefsName() { return "test_hub"; }
        @Override protected void loadState(JSONObject json) { }
        @Override protected void saveState(JSONObject json) { }
    }

    @Test
    public void startedActionBecomesCurrentAndSwitchingExitsIt() {
        Context app = RuntimeEnvironment.getApplication();
        TakePictureAction take = new TakePictureAction(app, null);
        List<AbstractAction> main = new ArrayList<>(List.of(take));
        List<AbstractAction> overlay = new ArrayList<>();
        Registry registry = new Registry(app, main, overlay);
        ActionGroup group = new ActionGroup(app, null, 200001, registry, null);
        overlay.add(group);
        Hub hub = new Hub(app, registry);
        int[] exits = new int[1];
        take.setExitCallback(() -> exits[0]++);

        hub.start(null);
        take.execute();
        assertSame(take, hub.getCurrentAction());

        hub.switchTo(group);
        assertSame(group, hub.getCurrentAction());
        assertEquals(1, exits[0]);

        hub.switchTo(group);
        assertEquals(1, exits[0]);
    }
}
