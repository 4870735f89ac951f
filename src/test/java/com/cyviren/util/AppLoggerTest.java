package com.cyviren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLoggerTest {

    @Test
    public void messagesReachLogcatUnderTheirTag() {
        AppLogger.setLogcatEnabled(true);
        AppLogger.init(RuntimeEnvironment.getApplication());
        AppLogger.warn2("Dialer", "ringing");

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Dialer").get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.contains("ringing"));
    }

}
