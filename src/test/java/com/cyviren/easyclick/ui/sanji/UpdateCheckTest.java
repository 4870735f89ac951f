/*
 * Tests the update check against a local UpdateServer that serves a properties description of a
 * newer build plus an APK body. setUp builds the server and tearDown stops it. serve() writes the
 * server's URL into the kirin_update preferences that the update agent reads. One test drives the
 * About screen's manual check through download and the install intent. The other covers the main
 * screen's silent check and checks that Skip is remembered across a restart.
 */
package com.cyviren.easyclick.ui.sanji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.kirin.server.UpdateServer;
import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.setting.AboutActivity;
import com.cyviren.easyclick.ui.AppUpdateDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class UpdateCheckTest {
    /**
     * The downloaded file must equal these bytes exactly.
     */
    private static final byte[] APK = "new build".getBytes();

    @Rule
    public final RunningApp phone = new RunningApp();

    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        // Mounted external storage lets code that checks the storage state before saving the APK
        // go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Properties latest = new Properties();
        // buildid 2 and version 2.0 describe a build newer than the app, whose version text reads
        // 1.0; the dialog text ends with this version.
        latest.setProperty("buildid", "2");
        latest.setProperty("version", "2.0");
        latest.setProperty("appname", "EasyClick");
        latest.setProperty("note", "");
        server = new UpdateServer(latest, APK);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Points the update agent at the local server. */
    private void serve() throws Exception {
        phone.app.getSharedPreferences("kirin_update", Context.MODE_PRIVATE)
                .edit().putString("server_url", server.start(0)).commit();
    }

    private static AppUpdateDialog awaitDialog() throws Exception {
        // The result arrives asynchronously, so the loopers run until an AppUpdateDialog shows.
        // The assert after the wait fails clearly if none did.
        RunningApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        return (AppUpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsVersionsAndItsCheckOpensDialogAndInstallDownloadsIt() throws Exception {
        phone.start();
        serve();
        Activity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("1.0", ((TextView) activity.findViewById(ResourceIds.appVersionText)).getText().toString());
        assertEquals("--", ((TextView) activity.findViewById(ResourceIds.deviceVersionText)).getText().toString());
        activity.findViewById(ResourceIds.button_check_update).performClick();
        AppUpdateDialog dialog = awaitDialog();
        assertTrue(((TextView) dialog.findViewById(ResourceIds.textview_dialog)).getText().toString().endsWith("2.0"));

        dialog.findViewById(ResourceIds.button_install).performClick();
        // The download runs in the background. peekNextStartedActivity leaves the intent queued,
        // so getNextStartedActivity below still returns it.
        RunningApp.idleUntil(() -> shadowOf(phone.app).peekNextStartedActivity() != null);
        Intent install = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("easyclick_update.apk", apk.getName());
        // The intent's data path is the saved APK, read back to prove the whole body was written.
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theMainScreensSilentCheckOffersTheBuildAndSkipHidesItNextTime() throws Exception {
        // serve() comes before start() because the main screen checks as it starts.
        serve();
        phone.start();
        awaitDialog().findViewById(ResourceIds.button_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // after a restart the checker reads what Skip saved
        phone.restart();
        // The restarted app's check runs on a thread named StatUpdateAgent. Joining it, up to 10 s
        // each, ensures it is done before the looper is idled and dialogs are counted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("StatUpdateAgent")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first start's dialog was shown, so the skipped build was not offered again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
