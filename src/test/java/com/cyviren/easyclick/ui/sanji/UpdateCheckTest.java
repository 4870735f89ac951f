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
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.setting.AboutActivity;
import com.cyviren.easyclick.ui.AppUpdateDialog;
import com.cyviren.vdrivo.VDrivoService;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsTestApp.class)
public class UpdateCheckTest {
    private static final byte[] APK = "new build".getBytes();

    private UpdateServer server;
    private VDrivoService service;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Properties latest = new Properties();
        latest.setProperty("buildid", "2");
        latest.setProperty("version", "2.0");
        latest.setProperty("appname", "EasyClick");
        latest.setProperty("note", "");
        server = new UpdateServer(latest, APK);
        String url = server.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("kirin_update", Context.MODE_PRIVATE)
                .edit().putString("server_url", url).commit();
        SettingsTestApp.start();
        service = VDrivoService.getInstance();
        activity = Robolectric.setupActivity(AboutActivity.class);
    }

    @After
    public void tearDown() {
        SettingsTestApp.stop();
        server.stop();
    }

    private AppUpdateDialog awaitDialog() throws Exception {
        assertTrue(SettingsTestApp.await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        return (AppUpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsVersionsAndItsCheckOpensDialogAndInstallDownloadsIt() throws Exception {
        assertEquals("1.0", ((TextView) activity.findViewById(ResourceIds.appVersionText)).getText().toString());
        assertEquals("--", ((TextView) activity.findViewById(ResourceIds.deviceVersionText)).getText().toString());
        activity.findViewById(ResourceIds.button_check_update).performClick();
        AppUpdateDialog dialog = awaitDialog();
        assertTrue(((TextView) dialog.findViewById(ResourceIds.textview_dialog)).getText().toString().endsWith("2.0"));

        dialog.findViewById(ResourceIds.button_install).performClick();
        assertTrue(SettingsTestApp.await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null));
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("easyclick_update.apk", apk.getName());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skipHidesThatBuildNextTime() throws Exception {
        service.getSettings().checkUpdateSilently(new UpdateCheckListener(activity));
        awaitDialog().findViewById(ResourceIds.button_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // after a restart the checker reads what Skip saved
        SettingsTestApp.stop();
        SettingsTestApp.start();
        VDrivoService.getInstance().getSettings().checkUpdateSilently(new UpdateCheckListener(activity));
        SettingsTestApp.finishChecks();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
