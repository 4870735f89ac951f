/*
 * Tests the Zoro variant's shortcut list as ZoroAppBuilder builds it. Clicking an empty row opens
 * the action chooser and binds its answer to that key. Clicking a bound row starts the bound
 * action. A long press offers removal, and a restart reads both changes back from storage.
 */
package com.cyviren.easyclick.ui.zoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Zoro screen as ZoroAppBuilder joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class ZoroMainActivityTest {

    @Rule
    public final RunningApp phone = new RunningApp(new ZoroAppBuilder());

    @Test
    public void aShortcutBoundThroughTheChooserRunsItsActionRemovalEmptiesItAndBothAreSaved() {
        phone.start();
        Activity screen = phone.host.top();
        ListView rows = screen.findViewById(ResourceIds.actionListView);

        // Rows are keys 2, 4 and 6; key 2 holds the recent calls by default, key 4 is empty.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("action_id", 100014));
        // Earlier started activities are cleared, so the next one read is the one launched by
        // clicking the now-bound row.
        shadowOf(phone.app).clearNextStartedActivities();

        rows.performItemClick(rows.getChildAt(1), 1, 0);
        // The started intent carries the bound action's id, which shows that row 1 (key 4) now
        // runs action 100014.
        assertEquals(100014, shadowOf(phone.app).getNextStartedActivity().getIntExtra("action_id", 0));

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Remove

        ShortcutActionController restarted = (ShortcutActionController) phone.restart().getHub();
        assertEquals(100014, restarted.getAction(4).getActionId());
        // Row 0 is key 2; after Remove it holds no action, so getAction returns null.
        assertNull(restarted.getAction(2));
    }
}
