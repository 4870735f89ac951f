package com.cyviren.easyclick.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.action.usergroup.ActionChooserActivity2;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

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

/**
 * The add-group screen and the grid chooser over the real core (ActionProvider). Excluded from the
 * test build (pom testExcludes) until ActionProvider compiles: it needs the plugin list service of
 * the plugin issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddGroupScreensTest {

    static class Step extends AbstractAction {
        Step(Context context, int id, String title) { super(context, null); actionId = id; this.title = title; }
    }

    private Application app;
    private Step radio, camera;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VDrivoService service = Robolectric.buildService(VDrivoService.class).get();
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", service);
        radio = new Step(app, 100020, "Radio");
        camera = new Step(app, 100021, "Camera");
        service.setCore(core());
    }

    /** The core of a remote whose actions are radio and camera, loaded as at start. */
    private ActionProvider core() {
        DeviceSerialInterpreter device = new DeviceSerialInterpreter(app) {
            @Override public List<Integer> getPrimaryIds() { return Arrays.asList(100020, 100021); }
        };
        ActionProvider core = new ActionProvider(app, new ArrayList<AbstractAction>(Arrays.asList(radio, camera)), null, device);
        core.load();
        return core;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", null);
    }

    @Test
    public void addGroupRegistersANamedGroupOfThePickedActions() {
        AddGroupActivity screen = Robolectric.buildActivity(AddGroupActivity.class,
                new Intent().putExtra("action_id", 200000)).setup().get();
        ((EditText) screen.findViewById(ResourceIds.edittext_user_groud_name)).setText("Drive");
        pick(screen, 0);
        pick(screen, 1);
        screen.findViewById(ResourceIds.btn_setting_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        int id = shadowOf(screen).getResultIntent().getIntExtra("action_id", 0);
        assertEquals(200001, id);

        // The next start of the core finds the group with its name and actions.
        ActionGroup group = (ActionGroup) core().getAction(200001);
        assertEquals("Drive", group.getTitle());
        assertEquals(Arrays.<AbstractAction>asList(radio, camera), group.getActions());
    }

    @Test
    public void gridChooserHandsBackTheTappedActionsId() {
        // Radio has no setting screen: its id comes back at once.
        ActionChooserActivity chooser = Robolectric.buildActivity(ActionChooserActivity.class).setup().get();
        cells(chooser).getChildAt(0).performClick();
        assertEquals(100020, shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));

        // "Add group" (after the core's actions) opens the add-group screen; its result is passed on.
        chooser = Robolectric.buildActivity(ActionChooserActivity.class).setup().get();
        cells(chooser).getChildAt(2).performClick();
        ShadowActivity.IntentForResult add = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(AddGroupActivity.class.getName(), add.intent.getComponent().getClassName());
        shadowOf(chooser).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("action_id", 200001));
        assertEquals(200001, shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));
    }

    private static GridView cells(ActionChooserActivity chooser) {
        GridView grid = chooser.findViewById(ResourceIds.actoin_chooser_grid_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private void pick(AddGroupActivity screen, int row) {
        ListView list = screen.findViewById(ResourceIds.listview_user_group_action);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewById(ResourceIds.linearlayout_add_action_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ActionChooserActivity2 chooser = Robolectric.buildActivity(ActionChooserActivity2.class, request.intent).setup().get();
        ((ListView) chooser.findViewById(ResourceIds.listview_action_list)).performItemClick(null, row, row);
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
