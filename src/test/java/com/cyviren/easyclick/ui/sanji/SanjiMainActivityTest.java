package com.cyviren.easyclick.ui.sanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.mees_single_button_international.SingleButtonPanel;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = SanjiTestApp.class)
public class SanjiMainActivityTest {

    private SanjiTestApp app;

    @Before
    public void setUp() {
        app = (SanjiTestApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        SmsTestApp.start();
        SmsTestApp.idle(100);
    }

    @After
    public void tearDown() {
        SmsTestApp.stop();
    }

    private static void touch(Activity screen, int action, View at) {
        int[] xy = new int[2];
        at.getLocationOnScreen(xy);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void anActionDroppedOnASlotIsBoundToItsKeyAndStaysAfterARestart() {
        SanjiMainActivity screen = Robolectric.buildActivity(SanjiMainActivity.class).setup().get();
        SmsTestApp.idle(100);
        View cameraIcon = screen.launcherPages.get(0).findViewById(ResourceIds.layout_launcher_button_1)
                .findViewById(ResourceIds.action_icon_drag);
        View slot2 = screen.findViewById(ResourceIds.layout_shortcut_action_2);
        View slot2Icon = slot2.findViewById(ResourceIds.action_icon);

        touch(screen, MotionEvent.ACTION_DOWN, cameraIcon);
        SmsTestApp.idle(1000); // long press: the drag starts
        touch(screen, MotionEvent.ACTION_MOVE, slot2Icon);
        touch(screen, MotionEvent.ACTION_MOVE, slot2Icon);
        touch(screen, MotionEvent.ACTION_UP, slot2Icon);

        assertSame(app.camera, app.hub.getAction(2));
        assertEquals(app.camera.getTitle(),
                ((TextView) slot2.findViewById(ResourceIds.textview_action_name)).getText().toString());

        SanjiHandler restarted = new SingleButtonPanel(app, VDrivoService.getInstance().getCore());
        restarted.start(null);
        assertSame(app.camera, restarted.getAction(2));
        assertSame(app.camera, restarted.getAction(1));
    }

    @Test
    public void theSelectKeyRunsTheCameraThatSingleButtonPanelBindsToKey1() {
        // The hub's bound action reported back, so the service finished starting.
        assertTrue((Boolean) ReflectionHelpers.getField(VDrivoService.getInstance(), "running"));

        assertTrue(app.keys.dispatchKey(1005));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(100014, started.getIntExtra("action_id", 0));
        assertSame(app.camera, app.hub.getCurrentAction());
    }

    @Test
    public void exitAppFromTheSettingsScreenStopsTheServiceAndClosesTheMainScreen() {
        SanjiMainActivity screen = Robolectric.buildActivity(SanjiMainActivity.class,
                new Intent().putExtra("exit_app", true)).setup().get();

        assertTrue(screen.isFinishing());
        assertEquals(VDrivoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
