/*
 * Runs the real app from a cold start through RunningApp and AppHost: the first-run guide, the
 * main screen with a foreground service, a splash left before its binding completes, action
 * screens restored with no service running, and a connected remote whose key events start actions
 * until its link drops. Each test gets a fresh phone from the rule, and each step reads the
 * looper-driven state the previous step left.
 */
package com.cyviren.easyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cyviren.easyclick.action.AddGroupActivity;
import com.cyviren.easyclick.action.allcontactdial.AllContactDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialExecutionActivity;
import com.cyviren.easyclick.action.calllogdial.CallLogDialSettingActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialExecutionActivity;
import com.cyviren.easyclick.action.favoritedial.FavoriteDialSettingActivity;
import com.cyviren.easyclick.action.plugin.NewActionSettingActivity;
import com.cyviren.easyclick.action.smsreader.SmsReaderSettingActivity;
import com.cyviren.easyclick.action.takepicure.CameraActionExecutionActivity;
import com.cyviren.easyclick.action.usergroup.UserGroupExecutionActivity;
import com.cyviren.easyclick.action.usergroup.UserGroupSettingActivity;
import com.cyviren.easyclick.ui.WelcomeGuideActivity;
import com.cyviren.easyclick.ui.sanji.SanjiMainActivity;
import com.cyviren.vdrivo.BaseDriver;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.sms.SmsService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The real EasyClickApplication started from the launcher, as AppHost runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class StartTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Test
    public void theFirstRunShowsTheWelcomeGuideWhoseFinishOpensTheMainScreen() throws Exception {
        // Overrides the rule's stored flag before launch so the guide path is taken.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putBoolean("is_first_time_run", true).commit();
        phone.launch();
        assertSame(WelcomeGuideActivity.class, phone.host.top().getClass());

        phone.host.top().findViewById(ResourceIds.button_finish).performClick();
        // 500 ms of looper time lets the guide finish and AppHost open the screen it starts.
        phone.host.run(500);

        assertFalse(PreferenceManager.getDefaultSharedPreferences(phone.app).getBoolean("is_first_time_run", true));
        assertSame(SanjiMainActivity.class, phone.host.top().getClass());
    }

    @Test
    public void laterRunsReachTheMainScreenWithTheServiceRunningInTheForeground() throws Exception {
        VDrivoService service = phone.launch();

        assertSame(SanjiMainActivity.class, phone.host.top().getClass());
        assertTrue((Boolean) ReflectionHelpers.getField(service, "running"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1819, shadowOf(service).getLastForegroundNotificationId());
        // The notification's channel is looked up on the app's notification manager to read its
        // importance.
        assertEquals(NotificationManager.IMPORTANCE_LOW, phone.app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getImportance());
    }

    @Test
    public void theSplashLeftBeforeTheServiceConnectsLetsItsBindingGo() {
        // Set so the Phone shadow has a host for the bind, although nothing is launched.
        phone.host = new AppHost();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Steps one task at a time and stops as soon as the bind is recorded, which can be before
        // the connection callback is delivered.
        while (shadowOf(phone.app).getBoundServiceConnections().isEmpty()) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // 200 ms on the splash starts and binds the service
        }
        splash.pause().stop().destroy(); // Back, before the connection arrives

        // An empty list shows that tearing the splash down released its binding.
        assertTrue(shadowOf(phone.app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void actionScreensTheSystemRestoresBeforeTheServiceRunsCloseThemselves() {
        // Each screen is built with no intent while no service runs.
        for (Class<? extends Activity> screen : Arrays.asList(FavoriteDialExecutionActivity.class,
                CallLogDialExecutionActivity.class, AllContactDialExecutionActivity.class, UserGroupExecutionActivity.class,
                CameraActionExecutionActivity.class, FavoriteDialSettingActivity.class, CallLogDialSettingActivity.class,
                UserGroupSettingActivity.class, SmsReaderSettingActivity.class, NewActionSettingActivity.class,
                AddGroupActivity.class)) {
            // Only create runs, so any finish must come from onCreate.
            ActivityController<? extends Activity> restored = Robolectric.buildActivity(screen).create();
            assertTrue(screen.getName(), restored.get().isFinishing());
            restored.destroy(); // a screen finished in onCreate goes straight to onDestroy
        }
    }

    @Test
    public void onceTheRemoteConnectsItsSelectKeyRunsTheActionOfKey1UntilTheLinkDrops() throws Exception {
        BaseDriver remote = phone.start().getNavigator();
        // notifyListener pushes key code 1005 as the remote would.
        remote.notifyListener(1005);
        // run rather than idle, so AppHost opens the action screen the key started.
        phone.host.run(500);

        assertNotNull(SmsService.getInstance());
        assertEquals(100014, VDrivoService.getInstance().getHub().getCurrentAction().getActionId());
        assertSame(CameraActionExecutionActivity.class, phone.host.top().getClass());
        assertEquals(100014, phone.host.top().getIntent().getIntExtra("action_id", 0));

        // With none of the app's screens left running, the key runs the action of key 1 again.
        shadowOf(phone.app.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        remote.notifyListener(1005);
        RunningApp.idle(0);
        assertEquals(CameraActionExecutionActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());

        // After execute, the SMS service is gone and the remote's listener is cleared.
        remote.execute(); // the link drops
        RunningApp.idle(0);
        assertNull(SmsService.getInstance());
        assertNull(remote.listener);
    }
}
