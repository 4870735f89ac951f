/*
 * Checks that AppLogger.warn writes through android.util.Log, so that Robolectric's ShadowLog
 * records the entry under the given tag with WARN priority and keeps the text in the message.
 */
package com.cyviren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The logger as the real application sets it up when it is created. */
@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

    @Test
    public void messagesReachLogcatUnderTheirTag() {
        AppLogger.warn("Dialer", "ringing");

        // get(0) works only because the warn call above is the first entry logged under this tag
        // in the test.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Dialer").get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.contains("ringing"));
    }
}
