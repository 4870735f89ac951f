package com.cyviren.vdrivo.action.notificationreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.sms.SmsTestApp;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = SmsTestApp.class)
public class NotificationReaderTest {

    @After
    public void stop() {
        SmsTestApp.stop();
    }

    @Test
    public void weChatNotificationIsAnnouncedByTheAlertAndKey1005ReadsIt() {
        SmsTestApp app = SmsTestApp.start();
        VDrivoService service = VDrivoService.getInstance();
        // As the builder adds it and the controller switches it on when the remote connects.
        NotificationReaderAction reader = new NotificationReaderAction(service, null, service.getLocationManager());
        reader.addFilter("com.tencent.mm");
        reader.addFilter("com.tencent.mobileqq");
        service.getCore().getMainActions().add(reader);
        reader.setEnabled(true);
        reader.setListening(true);

        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.tencent.mm");
        event.getText().add("Bob: See you at 8");
        Robolectric.buildService(NotificationReaderService.class).create().get().onAccessibilityEvent(event);
        SmsTestApp.idle(100);

        assertEquals("New WeChat message from Bob", SmsTestApp.spoken());
        assertEquals("New WeChat message from Bob",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(app.sms.getSpeaker().onKey(1005));
        assertEquals("See you at 8", SmsTestApp.spoken());
    }

    @Test
    public void permissionIsTheAccessibilityServiceOfThisApp() {
        SmsTestApp app = SmsTestApp.start();
        NotificationReaderAction reader = new NotificationReaderAction(app, null, VDrivoService.getInstance().getLocationManager());
        assertFalse(reader.isAccessibilityServiceEnabled());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Reader:" + app.getPackageName() + "/" + NotificationReaderService.class.getName());
        assertTrue(reader.isAccessibilityServiceEnabled());
    }
}
