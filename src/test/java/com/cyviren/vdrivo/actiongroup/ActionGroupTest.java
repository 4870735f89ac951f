package com.cyviren.vdrivo.actiongroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.UserActionControllerTest.Registry;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionGroupTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void groupSettingsSurviveSaveAndNewLoad() {
        TakePictureAction take = new TakePictureAction(app, null);
        Registry registry = new Registry(app, new ArrayList<>(List.of(take)), new ArrayList<>());
        ActionGroup group = new ActionGroup(app, null, 200001, registry, null);
        group.addAction(take);
        group.setGroupName("Drive");

        ActionGroup again = new ActionGroup(app, null, 200001, registry, null);
        // The constructor reads nothing; starting the item does.
        assertEquals("My group", again.getTitle());
        again.onStart();
        assertEquals("Drive", again.getTitle());
        assertEquals(List.of(take), again.getActions());
    }

    @Test
    public void key1004StepsToTheNextChildAfterTheCommitDelay() {
        TakePictureAction first = new TakePictureAction(app, null);
        TakePictureAction second = new TakePictureAction(app, null);
        Registry registry = new Registry(app, new ArrayList<>(List.<AbstractAction>of(first, second)), new ArrayList<>());
        ActionGroup group = new ActionGroup(app, null, 200002, registry, null);
        group.addAction(first);
        group.addAction(second);
        int[] firstExits = new int[1];
        first.setExitCallback(() -> firstExits[0]++);
        group.execute();

        group.getHandler().onKey(1004);
        assertNull(group.activeAction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(first, group.activeAction);

        group.getHandler().onKey(1004);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(second, group.activeAction);
        assertEquals(1, firstExits[0]);

        // A pause drops a step that is still waiting for its commit.
        group.getHandler().onKey(1003);
        group.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(second, group.activeAction);
    }
}
