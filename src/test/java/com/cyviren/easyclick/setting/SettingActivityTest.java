package com.cyviren.easyclick.setting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.PowerManager;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.ui.luffy.LuffyTestApp;
import com.cyviren.vdrivo.sms.SmsTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = LuffyTestApp.class)
public class SettingActivityTest {

    private LuffyTestApp app;

    @Before
    public void setUp() {
        app = (LuffyTestApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        SmsTestApp.start();
    }

    @After
    public void tearDown() {
        SmsTestApp.stop();
    }

    @Test
    public void withKeepScreenOnTickedTheScreenIsKeptOnWhenItGoesOff() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        SmsTestApp.idle(10);
        assertNull(ShadowPowerManager.getLatestWakeLock());

        screen.findViewById(ResourceIds.prefKeepScreenOn).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        SmsTestApp.idle(10);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock != null && lock.isHeld());
    }
}
