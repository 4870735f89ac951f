package com.cyviren.easyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.ui.luffy.LuffyAppBuilder;
import com.cyviren.easyclick.ui.luffy.LuffyMainActivity;
import com.cyviren.easyclick.ui.luffy.LuffyUserActionController;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The real EasyClickApplication with the example builder of build type 0, as AppHost -Dbuilder runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class LuffyBuildTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost phone;

    @Before
    public void setUp() {
        // The app's crash handler would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A remote was bound before, and this is not the first run.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("easyclick_vtmb_remote_device", "{\"bind_device_address\":\"00:11:22:33:44:55\"}")
                .putBoolean("is_first_time_run", false).commit();
        ReflectionHelpers.setField(app, "manager", new LuffyAppBuilder());
        phone = new AppHost();
    }

    @After
    public void tearDown() {
        new java.util.ArrayList<>(phone.services.values()).forEach(service -> service.destroy());
        phone.checks.stop();
    }

    @Test
    public void theLauncherReachesTheLuffyListOfTheUsersActions() throws Exception {
        phone.launch();
        phone.run(2000);

        assertSame(LuffyMainActivity.class, phone.top().getClass());
        List<AbstractAction> actions = ((LuffyUserActionController) VDrivoService.getInstance().getHub()).bindActions();
        assertFalse(actions.isEmpty());
        ListView rows = phone.top().findViewById(ResourceIds.actionListView);
        assertEquals(actions.size() + 1, rows.getCount()); // and the footer
        assertEquals(actions.get(0).getTitle(),
                ((TextView) rows.getChildAt(0).findViewById(ResourceIds.action_name)).getText().toString());
    }
}
