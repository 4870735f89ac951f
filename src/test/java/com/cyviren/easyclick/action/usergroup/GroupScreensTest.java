package com.cyviren.easyclick.action.usergroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.UserActionControllerTest;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** A user group edited on its setting screen with actions picked in the chooser, then run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupScreensTest {

    /** An action that counts its runs and exits. */
    static class Step extends AbstractAction {
        int runs;
        int exits;
        Step(Context context, int id, String title) {
            super(context, null);
            actionId = id;
            this.title = title;
        }
        @Override public void execute() { super.execute(); runs++; }
        @Override public void exit() { super.exit(); exits++; }
    }

    private Application app;
    private Step radio;
    private Step camera;
    private UserActionControllerTest.Registry registry;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VDrivoService service = Robolectric.buildService(VDrivoService.class).get();
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", service);
        radio = new Step(app, 100020, "Radio");
        camera = new Step(app, 100021, "Camera");
        List<AbstractAction> actions = new ArrayList<AbstractAction>(Arrays.asList(radio, camera));
        registry = new UserActionControllerTest.Registry(app, actions, new ArrayList<AbstractAction>());
        actions.add(new ActionGroup(app, UserGroupExecutionActivity.class, 200001, registry, null));
        service.setCore(registry);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", null);
    }

    @Test
    public void groupOfTwoPickedActionsIsSavedAndRunsItsSecondChildAfterKey1004() {
        UserGroupSettingActivity setting = Robolectric.buildActivity(UserGroupSettingActivity.class,
                new Intent().putExtra("action_id", 200001)).setup().get();
        ((EditText) setting.findViewById(ResourceIds.edittext_user_groud_name)).setText("Drive");
        pick(setting, 0);
        pick(setting, 1);
        setting.findViewById(ResourceIds.btn_setting_done).performClick();

        // A new group of the same id reads what the screens saved.
        ActionGroup group = new ActionGroup(app, UserGroupExecutionActivity.class, 200001, registry, null);
        group.onStart();
        assertEquals("Drive", group.getTitle());
        assertEquals(Arrays.<AbstractAction>asList(radio, camera), group.getActions());

        group.execute();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGroupExecutionActivity.class.getName(), shown.getComponent().getClassName());
        group.getHandler().onKey(1004);
        idle(1000);
        group.getHandler().onKey(1004);
        idle(1000);
        assertEquals(1, camera.runs);
        assertEquals(1, radio.exits);
    }

    @Test
    public void groupScreenShowsTheGroupsName() {
        ActionGroup group = (ActionGroup) registry.getAction(200001);
        group.setGroupName("Drive");
        UserGroupExecutionActivity screen = Robolectric.buildActivity(UserGroupExecutionActivity.class,
                new Intent().putExtra("action_id", 200001)).setup().get();
        assertEquals("Drive", ((TextView) screen.findViewById(ResourceIds.action_name)).getText().toString());
    }

    /** Taps the footer, then row {@code row} in the chooser, whose result goes back to the setting screen. */
    private void pick(UserGroupSettingActivity setting, int row) {
        ListView list = setting.findViewById(ResourceIds.listview_user_group_action);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewById(ResourceIds.linearlayout_add_action_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        ActionChooserActivity2 chooser = Robolectric.buildActivity(ActionChooserActivity2.class, request.intent).setup().get();
        ListView rows = chooser.findViewById(ResourceIds.listview_action_list);
        rows.performItemClick(null, row, row);
        // The chooser hands back the tapped action's id.
        assertEquals(registry.getMainActions().get(row).getActionId(), shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));
        shadowOf(setting).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
