package com.cyviren.easyclick.ui.sanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.device.EasyClickRemoteDevice;
import com.cyviren.easyclick.ui.ConfirmDialog;
import com.cyviren.easyclick.ui.SingleChoiceDialog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notificationreader.NotificationReaderAction;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;
import com.cyviren.vdrivo.musicapp.ThirdPartyMusicAction;
import com.cyviren.vdrivo.utility.NotificationReaderService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class SanjiSettingActivityTest {
    private SettingsTestApp app;
    private SanjiSettingActivity activity;

    @After
    public void tearDown() {
        SettingsTestApp.stop();
    }

    private void open() {
        app = (SettingsTestApp) SettingsTestApp.start();
        activity = Robolectric.setupActivity(SanjiSettingActivity.class);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachToggleSavesItsActionsSetting() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                RuntimeEnvironment.getApplication().getPackageName() + "/" + NotificationReaderService.class.getName());
        open();
        click(ResourceIds.setting_speak_sms_message);
        click(ResourceIds.setting_eanble_notification_reader);

        // read back as the next start of the app reads them
        assertFalse(new SmsReaderAction(app, null, app.sms).isEnabled());
        assertTrue(new NotificationReaderAction(app, null, null).isEnabled());
        // this remote does not enable announcing the caller's name: its row stays hidden
        assertEquals(View.GONE, activity.findViewById(ResourceIds.setting_speak_incoming_call_contact_name).getVisibility());
    }

    @Test
    public void readerWithoutItsAccessibilityServiceOpensTheAccessibilitySettings() {
        open();
        click(ResourceIds.setting_eanble_notification_reader);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(ResourceIds.button_ok).performClick();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(new NotificationReaderAction(app, null, null).isEnabled());
    }

    @Test
    public void chosenMusicAppIsSaved() throws Exception {
        String pkg = "com.example.player";
        ComponentName player = new ComponentName(pkg, pkg + ".Player");
        ComponentName button = new ComponentName(pkg, pkg + ".MediaButton");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataType("audio/*");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(player);
        pm.addIntentFilterForActivity(player, view);
        pm.addIntentFilterForActivity(player, main);
        pm.addReceiverIfNotPresent(button);
        pm.addIntentFilterForReceiver(button, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        open();
        click(ResourceIds.setting_third_party_music_app);
        SingleChoiceDialog dialog = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(ResourceIds.listview_item);
        list.getAdapter().getView(1, null, list).findViewById(ResourceIds.linearlayout_item).performClick();
        dialog.findViewById(ResourceIds.button_ok).performClick();

        ThirdPartyMusicAction saved = new ThirdPartyMusicAction(app, null);
        saved.init(null);
        assertEquals(pkg, saved.getSelectedApp());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unbindForgetsTheRemote() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("easyclick_vtmb_remote_device", "{\"bind_device_address\":\"00:11:22:33:44:55\"}").commit();
        open();
        EasyClickRemoteDevice remote = (EasyClickRemoteDevice) VDrivoService.getInstance().getNavigator();
        assertTrue(remote.hasAddress());
        click(ResourceIds.setting_unbind_device);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(ResourceIds.button_ok).performClick();

        assertFalse(remote.hasAddress());
    }
}
