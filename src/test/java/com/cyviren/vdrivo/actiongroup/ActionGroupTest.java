/*
 * Tests action switching on the hub and child stepping inside a saved ActionGroup. The group
 * 200001 holds actions 100014 and 100001 and is read from default shared preferences before the
 * app starts. Keys 1004 and 1003 on the group's handler do not change activeAction at once: the
 * step is committed only after the main looper is idled for a second, and a pause or exit in
 * between cancels it. Switching the hub exits the previous current action exactly once.
 */
package com.cyviren.vdrivo.actiongroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.action.UserActionController;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class ActionGroupTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    private ActionRegistry core;
    private ActionGroup group;
    private AbstractAction camera;

    /** The app starts with the user's group of the camera and the favourites, saved before. */
    @Before
    public void setUp() {
        // Written with commit, which is synchronous, before phone.start(), so the registry finds
        // the saved group and its two children when it is built.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit()
                .putString("action_provider", "{\"user_group_action\":[{\"action_id\":200001}]}")
                .putString("action_200001", "{\"name\":\"Drive\",\"action_list\":[{\"action_id\":100014},{\"action_id\":100001}]}")
                .commit();
        core = phone.start().getCore();
        group = (ActionGroup) core.getAction(200001);
        camera = core.getAction(100014);
    }

    @Test
    public void startedActionBecomesCurrentAndSwitchingToTheGroupExitsIt() {
        UserActionController hub = phone.service.getHub();
        // A one-element array, so that the lambda can increment the exit count.
        int[] exits = new int[1];
        camera.setExitCallback(() -> exits[0]++);

        camera.execute();
        assertSame(camera, hub.getCurrentAction());

        hub.switchTo(group);
        assertSame(group, hub.getCurrentAction());
        assertEquals(1, exits[0]);

        // A second switch to the group that is already current leaves the count at 1, so the exit
        // callback runs only when the current action really changes.
        hub.switchTo(group);
        assertEquals(1, exits[0]);
    }

    @Test
    public void key1004StepsToTheNextChildAfterTheCommitDelay() {
        AbstractAction second = core.getAction(100001);
        assertEquals(List.of(camera, second), group.getActions());
        int[] firstExits = new int[1];
        camera.setExitCallback(() -> firstExits[0]++);
        group.execute();

        // With no child active, the first 1004 leads to camera. activeAction stays null until the
        // one-second commit delay has passed.
        group.getHandler().onKey(1004);
        assertNull(group.activeAction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(camera, group.activeAction);

        group.getHandler().onKey(1004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(second, group.activeAction);
        // Committing the step to the second child exits camera, so its exit count reaches 1.
        assertEquals(1, firstExits[0]);

        // Stepping back to the current child before the commit stays on it.
        group.getHandler().onKey(1003);
        group.getHandler().onKey(1004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(second, group.activeAction);

        // A pause drops a step that is still waiting for its commit.
        group.getHandler().onKey(1003);
        group.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(second, group.activeAction);

        // Leaving the group drops a step that is still waiting for its commit.
        group.execute();
        group.getHandler().onKey(1004);
        group.exit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(group.activeAction);
    }

    @Test
    public void keysOfAGroupWhoseActionsWereAllRemovedSelectNothing() {
        // With both children removed the group is empty. Stepping forward or back then leaves
        // activeAction null after the delay.
        group.removeAction(camera);
        group.removeAction(core.getAction(100001));
        group.execute();

        group.getHandler().onKey(1004);
        group.getHandler().onKey(1003);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(group.activeAction);
    }
}
