/*
 * Exercises the notification reader from start to finish. An accessibility event is fed straight
 * to a NotificationReaderService built by Robolectric. The app speaks a short announcement and
 * shows it in an alert dialog. Key 1005 on the SMS speaker then reads out only the body. The
 * second test shows that the action, which the test casts to NotificationReaderAction, counts as
 * permitted only when this app's service is listed in the secure enabled-accessibility-services
 * setting.
 */
package com.cyviren.vdrivo.action.notificationreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class NotificationReaderTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Test
    public void weChatNotificationIsAnnouncedByTheAlertAndKey1005ReadsIt() throws Exception {
        VDrivoService service = phone.start();
        // The user switched the reader on; the connected remote made it listen.
        ((NotificationReaderAction) service.getCore().getAction(1000018)).setEnabled(true);

        // The text is a sender, a colon and a body. The announcement below names only the sender,
        // Bob, and the later read-out speaks only the body, "See you at 8".
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.tencent.mm");
        event.getText().add("Bob: See you at 8");
        // The service is created by Robolectric instead of being bound by the system, and its
        // callback is called directly. RunningApp.idle(100) then runs the queued work before the
        // spoken text and the latest dialog are checked.
        Robolectric.buildService(NotificationReaderService.class).create().get().onAccessibilityEvent(event);
        RunningApp.idle(100);

        assertEquals("New WeChat message from Bob", RunningApp.spoken());
        assertEquals("New WeChat message from Bob",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // onKey returns true when the speaker takes the key, and the last spoken text changes from
        // the announcement to the message body.
        assertTrue(service.getSmsManager().getSpeaker().onKey(1005));
        assertEquals("See you at 8", RunningApp.spoken());
    }

    @Test
    public void permissionIsTheAccessibilityServiceOfThisApp() throws Exception {
        NotificationReaderAction reader = (NotificationReaderAction) phone.start().getCore().getAction(1000018);
        assertFalse(reader.isAccessibilityServiceEnabled());

        // The setting is a colon-separated list of package/class entries. Another app's entry
        // comes first, so the check passes only by finding this app's entry inside the list, not
        // by matching the whole value.
        Settings.Secure.putString(phone.app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Reader:" + phone.app.getPackageName() + "/" + NotificationReaderService.class.getName());
        assertTrue(reader.isAccessibilityServiceEnabled());
    }
}
