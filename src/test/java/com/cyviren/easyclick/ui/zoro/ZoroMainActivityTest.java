package com.cyviren.easyclick.ui.zoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.ui.luffy.LuffyTestApp;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.sms.SmsTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LuffyTestApp.class)
public class ZoroMainActivityTest {

    private LuffyTestApp app;

    @Before
    public void setUp() {
        app = (LuffyTestApp) RuntimeEnvironment.getApplication();
        app.zoro = true;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        SmsTestApp.start();
        SmsTestApp.idle(100);
    }

    @After
    public void tearDown() {
        SmsTestApp.stop();
    }

    @Test
    public void aShortcutBoundThroughTheChooserRunsItsActionAndIsSaved() {
        ZoroMainActivity screen = Robolectric.buildActivity(ZoroMainActivity.class).setup().get();
        ListView rows = screen.findViewById(ResourceIds.actionListView);

        // Rows are keys 2, 4 and 6; key 2 holds the recent calls by default, key 4 is empty.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("action_id", 100014));
        shadowOf(app).clearNextStartedActivities();

        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals(100014, shadowOf(app).getNextStartedActivity().getIntExtra("action_id", 0));

        ShortcutActionController restarted = new ShortcutActionController(app, VDrivoService.getInstance().getCore());
        restarted.start(null);
        assertSame(app.camera, restarted.getAction(4));
        assertSame(app.calls, restarted.getAction(2));
    }
}
