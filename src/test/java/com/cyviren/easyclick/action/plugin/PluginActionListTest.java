/*
 * Checks how the plugin action list is fetched: an alarm reaches
 * UpdatePluginActionListAlarmReceiver, which on Wi-Fi starts DownloadPluginActionListService under
 * a wake lock, and the stored list becomes core actions at the next start. A local
 * ActionListServer serves the JSON, and its address is written to preferences before the app
 * starts so the app reads it. Wi-Fi state is faked through the ConnectivityManager shadow. Without
 * Wi-Fi the receiver starts no service and only schedules a later alarm.
 */
package com.cyviren.easyclick.action.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.plugin.server.ActionListServer;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class PluginActionListTest {

    /**
     * One action, id 300001; the description holds angle brackets and an ampersand so the test can
     * check they reach the screen unchanged, and the icon field is a base64 string replaced in one
     * test by a value too short to be an image.
     */
    private static final String LIST = "{\"plugin_action\":[{\"id\":300001,\"name\":\"Radio\",\"owner\":\"Tuner Co\","
            + "\"description\":\"Plays FM <radio> & more\",\"price\":1.5,\"icon\":"
            + "\"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mMwTjvzH4QZYAwAUI4JkV2TqdsAAAAASUVORK5CYII=\"}]}";

    @Rule
    public final RunningApp phone = new RunningApp();

    /**
     * phone is declared before these fields, so its app already exists when they are initialised;
     * moving the rule below them would break this.
     */
    private final Application app = phone.app;
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Detailed and coarse states are set together so whichever one the code reads agrees.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** On Wi-Fi the first alarm downloads the served list; the wake lock goes once that is done. */
    private void download(String list) throws Exception {
        ActionListServer server = new ActionListServer(list);
        // The value returned by start(0) is stored as the list server setting before
        // phone.start(), since the app reads it while starting.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("plugin_action_list_server", server.start(0)).commit();
        try {
            setWifi(true);
            phone.start();
            // The first alarm, due at once, reaches the receiver, which starts the download.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            // The first alarm must be due no later than the current elapsed-realtime clock.
            assertTrue(alarm.triggerAtTime <= SystemClock.elapsedRealtime());
            // The shadow alarm manager never fires alarms, so the receiver is called directly with
            // the intent the alarm would deliver.
            new UpdatePluginActionListAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
            assertEquals(DownloadPluginActionListService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            // The latest wake lock is the one taken around the download.
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            // Runs queued work until the lock is released, so the test ends only after the
            // download has finished or failed.
            RunningApp.idleUntil(() -> !lock.isHeld());
            assertFalse(lock.isHeld());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running into the
            // next test.
            server.stop();
        }
    }

    @Test
    public void onWifiTheServedListIsStoredAndItsActionsOpenTheirSettingScreen() throws Exception {
        download(LIST);
        // At the next start the stored action is in the core; running it opens its setting screen.
        phone.restart().getCore().getAction(300001).execute();
        Intent opened = shadowOf(app).getNextStartedActivity();
        NewActionSettingActivity screen = Robolectric.buildActivity(NewActionSettingActivity.class, opened).setup().get();
        assertEquals("Radio", ((TextView) screen.findViewById(ResourceIds.textview_action_name)).getText().toString());
        assertEquals("Tuner Co", ((TextView) screen.findViewById(ResourceIds.textview_action_owner)).getText().toString());
        assertEquals("Plays FM <radio> & more",
                ((TextView) screen.findViewById(ResourceIds.textview_action_description)).getText().toString());
        // A price of 1.5 appears on the done button as the yen sign, a space and 1.5.
        assertEquals("¥ 1.5", ((TextView) screen.findViewById(ResourceIds.btn_setting_done)).getText().toString());
    }

    @Test
    public void aListWhoseIconIsCutShortStillLetsTheWakeLockGo() throws Exception {
        // The regex replaces the whole icon value with "A"; download still requires the wake lock
        // to be released, so a bad icon must not stop the service from finishing.
        download(LIST.replaceAll("\"icon\":\"[^\"]*\"", "\"icon\":\"A\""));
    }

    @Test
    public void withoutWifiTheReceiverRetriesInTwoHours() {
        setWifi(false);
        // A plain intent is enough, since the receiver first checks the network.
        new UpdatePluginActionListAlarmReceiver().onReceive(app, new Intent(app, UpdatePluginActionListAlarmReceiver.class));
        assertNull(shadowOf(app).getNextStartedService());
        // Two hours is 2 * 3600 * 1000 = 7,200,000 ms after now; exact equality relies on the
        // clock not moving between scheduling and this check.
        assertEquals(SystemClock.elapsedRealtime() + 2 * 3600 * 1000L, alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
