package com.cyviren.easyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.kirin.server.UpdateServer;
import com.cyviren.easyclick.ui.AppUpdateDialog;
import com.cyviren.service.server.CheckServer;
import com.cyviren.vdrivo.VDrivoService;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The app-version check of the real app, which EasyClickAppBuilder.attach hands to the service. */
@RunWith(RobolectricTestRunner.class)
public class AppValidationTest {

    private Context app;
    private SharedPreferences prefs;
    private CheckServer server;
    private ServiceController<VDrivoService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's crash handler would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The validation server's stand-in, which refuses every request.
        server = new CheckServer();
        prefs.edit().putString("app_validation_server", server.start(0)).commit();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    @Test
    public void withNothingCachedTheAppRuns() {
        service = Robolectric.buildService(VDrivoService.class).create();
        assertNotNull(VDrivoService.getInstance());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewerCachedValidVersionOpensTheInvalidAppScreenWhoseUpgradeChecksForUpdate() throws Exception {
        // The installed build is 1; the server said 2 is the lowest valid one a day ago.
        prefs.edit().putInt("e", 2).putLong("f", System.currentTimeMillis() - 86400000L).commit();
        service = Robolectric.buildService(VDrivoService.class).create();
        assertNull(VDrivoService.getInstance());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EasyClickInvalidAppActivity.class.getName(), opened.getComponent().getClassName());

        Properties latest = new Properties();
        latest.setProperty("buildid", "2");
        latest.setProperty("version", "2.0");
        latest.setProperty("appname", "EasyClick");
        latest.setProperty("note", "");
        UpdateServer updates = new UpdateServer(latest, null);
        app.getSharedPreferences("kirin_update", Context.MODE_PRIVATE).edit()
                .putString("server_url", updates.start(0)).commit();
        try {
            Activity screen = Robolectric.buildActivity(EasyClickInvalidAppActivity.class, opened).setup().get();
            screen.findViewById(ResourceIds.button_upgrade).performClick();
            for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            updates.stop();
        }
    }
}
