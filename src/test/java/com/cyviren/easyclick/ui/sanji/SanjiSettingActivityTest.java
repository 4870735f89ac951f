/*
 * Tests the Sanji settings screen. Its toggles must be saved and read back on the next start.
 * Enabling the notification reader without its accessibility service must send the user to the
 * accessibility settings. Unbinding must forget the remote's address. open() starts the service
 * before the activity so the screen finds it running, and click() idles the main looper after each
 * tap so that dialogs and posted work appear before the assertions.
 */
package com.cyviren.easyclick.ui.sanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action2.DialerAction;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.ui.ConfirmDialog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class SanjiSettingActivityTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * Set by open() or by the test itself; it must be assigned before click() is used.
     */
    private SanjiSettingActivity activity;

    private VDrivoService open() throws Exception {
        VDrivoService service = phone.start();
        activity = Robolectric.setupActivity(SanjiSettingActivity.class);
        return service;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted, such as showing a ConfirmDialog, before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachToggleSavesItsActionsSetting() throws Exception {
        ContentResolver resolver = phone.app.getContentResolver();
        // Accessibility is on and lists the app's NotificationReaderService, so enabling the
        // reader needs no settings prompt, unlike the next test.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                phone.app.getPackageName() + "/" + NotificationReaderService.class.getName());
        VDrivoService service = phone.start();
        RunningApp.record(service).getSecondaryIds().add(2); // the remote's record enables the feature
        activity = Robolectric.setupActivity(SanjiSettingActivity.class);
        click(ResourceIds.setting_speak_incoming_call_contact_name);
        // One click each; the asserts below expect the caller-name announcement and the
        // notification reader on, and the SMS reader off.
        click(ResourceIds.setting_speak_sms_message);
        click(ResourceIds.setting_eanble_notification_reader);

        // read back as the next start of the app reads them
        service = phone.restart();
        // The restarted service has a fresh record, so id 2 is added again before the settings are
        // read back.
        RunningApp.record(service).getSecondaryIds().add(2);
        assertTrue(((DialerAction) service.getDialer()).isSpeakContactNameEnabled());
        assertFalse(((SmsReaderAction) service.getCore().getAction(100012)).isEnabled());
        assertTrue(((NotificationReaderAction) service.getCore().getAction(1000018)).isEnabled());
    }

    @Test
    public void readerWithoutItsAccessibilityServiceOpensTheAccessibilitySettings() throws Exception {
        VDrivoService service = open();
        // this remote does not enable announcing the caller's name: its row stays hidden
        assertEquals(View.GONE, activity.findViewById(ResourceIds.setting_speak_incoming_call_contact_name).getVisibility());
        // Without its accessibility service, the reader's toggle opens a ConfirmDialog, and its OK
        // button starts the accessibility settings.
        click(ResourceIds.setting_eanble_notification_reader);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(ResourceIds.button_ok).performClick();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(phone.app).getNextStartedActivity().getAction());
        // The prompt does not enable the reader; it stays off until the service is enabled.
        assertFalse(((NotificationReaderAction) service.getCore().getAction(1000018)).isEnabled());

        // once the app's service has ended, a tap prompts nothing
        Object prompt = ShadowDialog.getLatestDialog();
        phone.stop();
        click(ResourceIds.setting_eanble_notification_reader);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unbindForgetsTheRemote() throws Exception {
        EasyClickRemoteDevice remote = (EasyClickRemoteDevice) open().getNavigator();
        // The started service already knows a remote address, so unbinding has something to clear.
        assertTrue(remote.hasAddress());
        click(ResourceIds.setting_unbind_device);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(ResourceIds.button_ok).performClick();

        assertFalse(remote.hasAddress());
    }
}
