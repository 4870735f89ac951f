/*
 * Checks the build-validity gate at launch. A cached lowest valid build above the installed one
 * sends the app to the invalid-app screen instead of the service. That screen's upgrade button
 * then asks a local update server for the latest build and shows the update dialog. The update
 * server's URL is stored before the click so the check reaches it.
 */
package com.cyviren.easyclick;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.kirin.server.UpdateServer;
import com.cyviren.easyclick.ui.AppUpdateDialog;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app-version check of the real app, which EasyClickAppBuilder.attach hands to the service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class AppValidationTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Test
    public void aNewerCachedValidVersionOpensTheInvalidAppScreenWhoseUpgradeChecksForUpdate() throws Exception {
        // The installed build is 1; the server said 2 is the lowest valid one a day ago.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit().putInt("e", 2)
                .putLong("f", System.currentTimeMillis() - 86400000L).commit();
        // launch returns the service singleton, which stays null on this path.
        assertNull(phone.launch());
        Activity screen = phone.host.top();
        assertSame(EasyClickInvalidAppActivity.class, screen.getClass());

        Properties latest = new Properties();
        latest.setProperty("buildid", "2");
        latest.setProperty("version", "2.0");
        latest.setProperty("appname", "EasyClick");
        latest.setProperty("note", "");
        UpdateServer updates = new UpdateServer(latest, null);
        // Written before the click so the update check reads this server's URL.
        phone.app.getSharedPreferences("kirin_update", Context.MODE_PRIVATE).edit()
                .putString("server_url", updates.start(0)).commit();
        try {
            screen.findViewById(ResourceIds.button_upgrade).performClick();
            // The dialog arrives through the looper, so idleUntil idles in 10 ms steps for up to 5
            // s, and the assertions below still decide the result.
            RunningApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            updates.stop();
        }
    }
}
