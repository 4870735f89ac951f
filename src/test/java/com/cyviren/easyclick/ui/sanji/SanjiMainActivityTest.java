/*
 * Tests the Sanji main screen. Dragging an action icon from a launcher page onto a shortcut slot
 * must bind it, relabel the slot and survive a service restart. An exit_app extra must finish the
 * screen and stop VDrivoService. touch() builds real touch events at a view's centre and
 * dispatches them through the activity, so the screen's own long-press and drag handling runs.
 */
package com.cyviren.easyclick.ui.sanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class SanjiMainActivityTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * The point is the view's screen location plus half its size, i.e. its centre. The event is
     * recycled after dispatch because obtain() takes it from a shared pool.
     */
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
    public void anActionDroppedOnASlotIsBoundToItsKeyAndStaysAfterARestart() throws Exception {
        VDrivoService service = phone.start();
        AbstractAction camera = service.getCore().getAction(100014);
        SanjiMainActivity screen = (SanjiMainActivity) phone.host.top();
        View cameraIcon = screen.launcherPages.get(0).findViewById(ResourceIds.layout_launcher_button_1)
                .findViewById(ResourceIds.action_icon_drag);
        View slot2 = screen.findViewById(ResourceIds.layout_shortcut_action_2);
        View slot2Icon = slot2.findViewById(ResourceIds.action_icon);

        touch(screen, MotionEvent.ACTION_DOWN, cameraIcon);
        RunningApp.idle(1000); // long press: the drag starts
        // Two moves are sent over the target, so the drag handling sees movement over the slot
        // before the release.
        touch(screen, MotionEvent.ACTION_MOVE, slot2Icon);
        touch(screen, MotionEvent.ACTION_MOVE, slot2Icon);
        touch(screen, MotionEvent.ACTION_UP, slot2Icon);

        assertSame(camera, ((SanjiUserActionController) service.getHub()).getAction(2));
        assertEquals(camera.getTitle(),
                ((TextView) slot2.findViewById(ResourceIds.textview_action_name)).getText().toString());

        SanjiUserActionController restarted = (SanjiUserActionController) phone.restart().getHub();
        assertEquals(100014, restarted.getAction(2).getActionId());
        // After the restart, slot 1 is also expected to hold action 100014.
        assertEquals(100014, restarted.getAction(1).getActionId());
    }

    @Test
    public void exitAppFromTheSettingsScreenStopsTheServiceAndClosesTheMainScreen() throws Exception {
        phone.start();
        // The extra rides on the launching intent, so setup() already handles the exit and the
        // screen is finishing when it returns.
        SanjiMainActivity screen = Robolectric.buildActivity(SanjiMainActivity.class,
                new Intent().putExtra("exit_app", true)).setup().get();

        assertTrue(screen.isFinishing());
        // The shadow records stopService calls, so this shows the screen asked to stop
        // VDrivoService by class name.
        assertEquals(VDrivoService.class.getName(), shadowOf(phone.app).getNextStoppedService().getComponent().getClassName());
    }
}
