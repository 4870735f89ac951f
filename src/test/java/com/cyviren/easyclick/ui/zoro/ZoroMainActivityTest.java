package com.cyviren.easyclick.ui.zoro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.ui.luffy.LuffyAppBuilder;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.UserActionController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * No builder joins the Zoro screen: it runs as the main screen of the build type 0 app whose hub
 * is its ShortcutActionController, with a key handler that takes no key (the code has none for it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class ZoroMainActivityTest {

    @Rule
    public final RunningApp phone = new RunningApp(new LuffyAppBuilder() {
        @Override
        protected UserActionController createUiHandler(ActionProvider core) {
            return new ShortcutActionController(service, core);
        }

        @Override
        protected KeyManager2 createMainUi() {
            return new KeyManager2(service) { };
        }

        @Override
        protected Class<?> getMainActivityClass() {
            return ZoroMainActivity.class;
        }
    });

    @Test
    public void aShortcutBoundThroughTheChooserRunsItsActionAndIsSaved() {
        phone.start();
        Activity screen = phone.host.top();
        ListView rows = screen.findViewById(ResourceIds.actionListView);

        // Rows are keys 2, 4 and 6; key 2 holds the recent calls by default, key 4 is empty.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("action_id", 100014));
        shadowOf(phone.app).clearNextStartedActivities();

        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals(100014, shadowOf(phone.app).getNextStartedActivity().getIntExtra("action_id", 0));

        ShortcutActionController restarted = (ShortcutActionController) phone.restart().getHub();
        assertEquals(100014, restarted.getAction(4).getActionId());
        assertEquals(100002, restarted.getAction(2).getActionId());
    }
}
