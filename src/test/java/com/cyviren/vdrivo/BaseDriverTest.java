package com.cyviren.vdrivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDriverTest {

    static class Driver extends BaseDriver {
        int executed;
        Driver() { super(RuntimeEnvironment.getApplication()); }
        @Override public boolean isActive() { return true; }
        @Override public boolean start() { return true; }
        @Override public void execute() { executed++; }
    }

    @Test
    public void keyCodesReachTheListenerOnTheMainLooper() {
        Driver driver = new Driver();
        List<Integer> keys = new ArrayList<>();
        driver.setListener(code -> keys.add(code));

        driver.notifyListener(1005);
        driver.notifyListener(0);
        assertEquals(0, keys.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1005), keys);
    }

    @Test
    public void stopDropsKeysPostedBeforeIt() {
        Driver driver = new Driver();
        List<Integer> keys = new ArrayList<>();
        driver.setListener(code -> keys.add(code));

        driver.notifyListener(1001);
        driver.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, keys.size());
        assertEquals(1, driver.executed);
    }
}
