package com.cyviren.easyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.action.takepicure.CameraActionExecutionActivity;
import com.cyviren.easyclick.ui.WelcomeGuideActivity;
import com.cyviren.easyclick.ui.sanji.SanjiMainActivity;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.sms.SmsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The real EasyClickApplication started from the launcher, as AppHost runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost phone;

    @Before
    public void setUp() {
        // The app's crash handler would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A remote was bound before (the bind screen opens otherwise).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("easyclick_vtmb_remote_device", "{\"bind_device_address\":\"00:11:22:33:44:55\"}").commit();
        phone = new AppHost();
    }

    @After
    public void tearDown() {
        new java.util.ArrayList<>(phone.services.values()).forEach(service -> service.destroy());
        phone.checks.stop();
    }

    @Test
    public void theFirstRunShowsTheWelcomeGuideWhoseFinishOpensTheMainScreen() throws Exception {
        phone.launch();
        phone.run(2000);
        assertSame(WelcomeGuideActivity.class, phone.top().getClass());

        phone.top().findViewById(ResourceIds.button_finish).performClick();
        phone.run(500);

        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_first_time_run", true));
        assertSame(SanjiMainActivity.class, phone.top().getClass());
    }

    @Test
    public void laterRunsReachTheMainScreenWithTheServiceRunningInTheForeground() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_first_time_run", false).commit();

        phone.launch();
        phone.run(2000);

        assertSame(SanjiMainActivity.class, phone.top().getClass());
        VDrivoService service = VDrivoService.getInstance();
        assertTrue((Boolean) ReflectionHelpers.getField(service, "running"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1819, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getImportance());
    }

    @Test
    public void onceTheRemoteConnectsItsSelectKeyRunsTheActionOfKey1UntilTheLinkDrops() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_first_time_run", false).commit();
        phone.launch();
        phone.run(2000);
        BaseDriver remote = VDrivoService.getInstance().getNavigator();

        remote.refresh(); // what a passed verification of the remote calls
        remote.notifyListener(1005);
        phone.run(500);

        assertNotNull(SmsService.getInstance());
        assertEquals(100014, VDrivoService.getInstance().getHub().getCurrentAction().getActionId());
        assertSame(CameraActionExecutionActivity.class, phone.top().getClass());

        remote.execute(); // the link drops
        assertNull(SmsService.getInstance());
        assertNull(remote.listener);
    }
}
