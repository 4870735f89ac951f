package com.cyviren.easyclick.ui.luffy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.sms.SmsTestApp;
import com.mobeta.android.dslv.DragSortListView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = LuffyTestApp.class)
public class LuffyMainActivityTest {

    private LuffyTestApp app;

    @Before
    public void setUp() {
        app = (LuffyTestApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("luffy_user_action_controller", "{\"user_action\":[{\"action_id\":100014}]}").commit();
        SmsTestApp.start();
        SmsTestApp.idle(100);
    }

    @After
    public void tearDown() {
        SmsTestApp.stop();
    }

    /** The footer's add button, the chooser's answer, and the screen coming back. */
    private static void add(ActivityController<LuffyMainActivity> screen, int actionId) {
        screen.get().findViewById(ResourceIds.linearlayout_add_action_button).performClick();
        Intent chooser = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.pause();
        shadowOf(screen.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("action_id", actionId));
        screen.resume();
    }

    @Test
    public void actionsAddedMovedAndRemovedOnTheListAreSaved() {
        ActivityController<LuffyMainActivity> screen = Robolectric.buildActivity(LuffyMainActivity.class).setup();
        add(screen, 100002);
        add(screen, 100012);
        assertEquals(Arrays.<AbstractAction>asList(app.camera, app.calls, app.reader), screen.get().actions);

        DragSortListView list = screen.get().findViewById(ResourceIds.actionListView);
        ReflectionHelpers.<DragSortListView.DropListener>getField(list, "mDropListener").drop(0, 2);
        ReflectionHelpers.<DragSortListView.RemoveListener>getField(list, "mRemoveListener").remove(1);
        assertEquals(Arrays.<AbstractAction>asList(app.calls, app.camera), screen.get().actions);

        LuffyUserActionController restarted = new LuffyUserActionController(app, VDrivoService.getInstance().getCore());
        restarted.start(null);
        assertEquals(Arrays.<AbstractAction>asList(app.calls, app.camera), restarted.bindActions());
    }
}
