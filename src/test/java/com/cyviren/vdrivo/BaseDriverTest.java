/*
 * Checks that keys passed to the started service's navigator reach its listener through the
 * BaseDriver contract. Each test starts the app through the RunningApp rule, registers a listener
 * that collects codes, and then idles the main looper. Delivery is posted, not direct, and stop
 * cancels anything still queued and leaves SmsService.getInstance() null.
 */
package com.cyviren.vdrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.vdrivo.sms.SmsService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's remote (EasyClickRemoteDevice) as a BaseDriver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class BaseDriverTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    @Test
    public void keyCodesReachTheListenerOnTheMainLooper() {
        BaseDriver driver = phone.start().getNavigator();
        List<Integer> keys = new ArrayList<>();
        driver.setListener(code -> keys.add(code));

        driver.notifyListener(1005);
        // Nothing arrives before the looper runs, because delivery is posted. After idling only
        // 1005 is collected, so code 0 never reaches the listener.
        driver.notifyListener(0);
        assertEquals(0, keys.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1005), keys);
    }

    @Test
    public void stopDropsKeysPostedBeforeItAndDisconnects() {
        BaseDriver driver = phone.start().getNavigator();
        List<Integer> keys = new ArrayList<>();
        driver.setListener(code -> keys.add(code));

        driver.notifyListener(1001);
        // stop runs after 1001 is posted but before the looper is idled, so the queued key is
        // dropped instead of delivered.
        driver.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, keys.size());
        assertNull(SmsService.getInstance());
    }
}
