package com.cyviren.easyclick.ui.luffy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyviren.tts.TtsResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.UserActionController;
import com.cyviren.vdrivo.sms.SmsTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LuffyTestApp.class)
public class LuffyActionHandlerTest {

    private LuffyTestApp app;

    @Before
    public void setUp() {
        app = (LuffyTestApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        SmsTestApp.start();
        SmsTestApp.idle(100);
    }

    @After
    public void tearDown() {
        SmsTestApp.stop();
    }

    @Test
    public void theNextKeySpeaksTheFirstUserActionAndSwitchesToItASecondLater() {
        UserActionController hub = VDrivoService.getInstance().getHub();

        assertTrue(app.keys.dispatchKey(1008));
        assertEquals(new TtsResources(app).getString(app.camera.getOrder()), SmsTestApp.spoken());
        assertNull(hub.getCurrentAction());
        SmsTestApp.idle(1000);
        assertSame(app.camera, hub.getCurrentAction());
    }
}
