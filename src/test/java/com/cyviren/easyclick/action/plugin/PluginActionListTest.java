package com.cyviren.easyclick.action.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.action.plugin.server.ActionListServer;
import com.cyviren.easyclick.device.DeviceSerialInterpreter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginActionListTest {

    private static final String LIST = "{\"plugin_action\":[{\"id\":300001,\"name\":\"Radio\",\"owner\":\"Tuner Co\","
            + "\"description\":\"Plays FM <radio> & more\",\"price\":1.5,\"icon\":"
            + "\"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mMwTjvzH4QZYAwAUI4JkV2TqdsAAAAASUVORK5CYII=\"}]}";

    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", null);
    }

    private void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The core as loaded at start, of a remote with no actions of its own. */
    private ActionProvider loadCore() {
        DeviceSerialInterpreter device = new DeviceSerialInterpreter(app) {
            @Override public List<Integer> getPrimaryIds() { return new ArrayList<Integer>(); }
        };
        ActionProvider core = new ActionProvider(app, new ArrayList<AbstractAction>(), null, device);
        core.load();
        return core;
    }

    @Test
    public void onWifiTheServedListIsStoredAndItsActionsOpenTheirSettingScreen() throws Exception {
        ActionListServer server = new ActionListServer(LIST);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("plugin_action_list_server", server.start(0)).commit();
        try {
            setWifi(true);
            loadCore();
            // The first alarm, due at once, reaches the receiver, which starts the download.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertEquals(SystemClock.elapsedRealtime(), alarm.triggerAtTime);
            new UpdatePluginActionListAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
            Intent started = shadowOf(app).getNextStartedService();
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            Robolectric.buildService(DownloadPluginActionListService.class, started).create().startCommand(0, 1);
            for (int i = 0; i < 1000 && lock.isHeld(); i++) {
                Thread.sleep(10);
            }
            assertFalse(lock.isHeld());
        } finally {
            server.stop();
        }

        // At the next start the stored action is in the core; running it opens its setting screen.
        VDrivoService service = Robolectric.buildService(VDrivoService.class).get();
        ReflectionHelpers.setStaticField(VDrivoService.class, "instance", service);
        service.setCore(loadCore());
        service.getCore().getAction(300001).execute();
        Intent opened = shadowOf(app).getNextStartedActivity();
        NewActionSettingActivity screen = Robolectric.buildActivity(NewActionSettingActivity.class, opened).setup().get();
        assertEquals("Radio", ((TextView) screen.findViewById(ResourceIds.textview_action_name)).getText().toString());
        assertEquals("Tuner Co", ((TextView) screen.findViewById(ResourceIds.textview_action_owner)).getText().toString());
        assertEquals("Plays FM <radio> & more",
                ((TextView) screen.findViewById(ResourceIds.textview_action_description)).getText().toString());
        assertEquals("¥ 1.5", ((TextView) screen.findViewById(ResourceIds.btn_setting_done)).getText().toString());
    }

    @Test
    public void withoutWifiTheReceiverRetriesInTwoHours() {
        setWifi(false);
        new UpdatePluginActionListAlarmReceiver().onReceive(app, new Intent(app, UpdatePluginActionListAlarmReceiver.class));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(SystemClock.elapsedRealtime() + 2 * 3600 * 1000L, alarms.getNextScheduledAlarm().triggerAtTime);
    }
}
