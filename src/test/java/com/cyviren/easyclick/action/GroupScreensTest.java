/*
 * Drives the user-group screens under Robolectric: a screen is filled by naming a group and adding
 * two actions through ActionChooserActivity2, then the core is restarted to prove the group was
 * stored. Each add round starts the chooser for a result, clicks a row there, and hands the
 * chooser's result back to the screen by hand, because activities built separately with
 * buildActivity do not exchange results on their own. The tests expect the first saved group to
 * get id 200001. The grid chooser test checks that ActionChooserActivity passes back either a
 * tapped action's id or the add-group screen's result.
 */
package com.cyviren.easyclick.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.easyclick.AppHost;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.RunningApp;
import com.cyviren.easyclick.action.usergroup.ActionChooserActivity2;
import com.cyviren.easyclick.action.usergroup.UserGroupExecutionActivity;
import com.cyviren.easyclick.action.usergroup.UserGroupSettingActivity;
import com.cyviren.vdrivo.action.ActionRegistry;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** User groups made on the add-group and group setting screens from actions picked in the chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.Phone.class)
public class GroupScreensTest {

    @Rule
    public final RunningApp phone = new RunningApp();

    /** Names the group on its screen, picks rows 0 and 1 in the chooser and taps Done. */
    private void fill(Activity screen) {
        ((EditText) screen.findViewById(ResourceIds.edittext_user_groud_name)).setText("Drive");
        // Two rounds, one per picked action, so the group ends with main actions 0 and 1 in that
        // order.
        for (int row = 0; row < 2; row++) {
            ListView list = screen.findViewById(ResourceIds.listview_user_group_action);
            // ListView only creates its child rows when laid out, so without measure and layout
            // the add row below would not be found and the click would hit null.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.findViewById(ResourceIds.linearlayout_add_action_button).performClick();
            // The click must have started the chooser with startActivityForResult; the captured
            // request keeps the intent later used to match the result.
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            // Built from the very intent the screen sent, so the chooser sees the same extras as
            // in the app.
            ActionChooserActivity2 chooser = Robolectric.buildActivity(ActionChooserActivity2.class, request.intent).setup().get();
            ((ListView) chooser.findViewById(ResourceIds.listview_action_list)).performItemClick(null, row, row);
            // The chooser hands back the tapped action's id.
            assertEquals(phone.service.getCore().getMainActions().get(row).getActionId(),
                    shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));
            // Returns the chooser's code and intent under the original request; skipping this
            // would leave the screen's list without the picked action.
            shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        }
        // Done saves the group; on the add screen it also sets the result checked by the caller.
        screen.findViewById(ResourceIds.btn_setting_done).performClick();
    }

    /** The next start of the core finds the group with its name and actions. */
    private ActionGroup restarted() {
        // The restart rebuilds the core from stored data, so the checks below show the group was
        // persisted and not only held in memory.
        ActionRegistry core = phone.restart().getCore();
        // The cast fails if the id resolves to another kind of action.
        ActionGroup group = (ActionGroup) core.getAction(200001);
        assertEquals("Drive", group.getTitle());
        // List equality also checks order: the group must hold main action 0 before main action 1,
        // as picked.
        assertEquals(core.getMainActions().subList(0, 2), group.getActions());
        return group;
    }

    @Test
    public void addGroupRegistersANamedGroupOfThePickedActionsWhoseScreenShowsItsName() {
        // The core must be running before the screen is built, since the chooser reads its main
        // actions.
        phone.start();
        AddGroupActivity screen = Robolectric.buildActivity(AddGroupActivity.class,
                new Intent().putExtra("action_id", 200000)).setup().get();
        fill(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The add screen reports the new group's id, 200001, as its result.
        assertEquals(200001, shadowOf(screen).getResultIntent().getIntExtra("action_id", 0));

        // Running the restored group starts its screen from the app context, so the started intent
        // is read from the application's shadow.
        restarted().execute();
        Intent shown = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(UserGroupExecutionActivity.class.getName(), shown.getComponent().getClassName());
        // Building the screen from that same intent shows the intent alone carries enough to
        // display the group's name.
        Activity groupScreen = Robolectric.buildActivity(UserGroupExecutionActivity.class, shown).setup().get();
        assertEquals("Drive", ((TextView) groupScreen.findViewById(ResourceIds.action_name)).getText().toString());
    }

    @Test
    public void theSettingScreenOfASavedGroupStoresItsNewNameAndActions() {
        // Stored before start so the core loads group 200001 with no title or actions; the setting
        // screen then edits an existing group.
        PreferenceManager.getDefaultSharedPreferences(phone.app).edit()
                .putString("action_provider", "{\"user_group_action\":[{\"action_id\":200001}]}").commit();
        phone.start();
        Intent edit = new Intent().putExtra("action_id", 200001);
        ActivityController<UserGroupSettingActivity> first = Robolectric.buildActivity(UserGroupSettingActivity.class, edit).setup();
        // Pausing and stopping the first screen mimics a second settings screen covering it.
        first.pause().stop();
        // The group's own screen opens its settings over the first; the actions added there show on return.
        fill(Robolectric.buildActivity(UserGroupSettingActivity.class, edit).setup().get());
        // Bringing the first screen back must refresh its list from the saved group.
        first.restart().resume();
        ListView list = first.get().findViewById(ResourceIds.listview_user_group_action);
        assertEquals(3, list.getCount()); // the two actions and the add row
        restarted();
    }

    @Test
    public void gridChooserHandsBackTheTappedActionsId() {
        // The number of main actions is also the index of the add-group cell, which follows them.
        int actions = phone.start().getCore().getMainActions().size();
        // The camera has no setting screen: its id comes back at once.
        ActionChooserActivity chooser = Robolectric.buildActivity(ActionChooserActivity.class).setup().get();
        // Cell 0 is the camera action, whose id 100014 comes back without another screen.
        cells(chooser).getChildAt(0).performClick();
        assertEquals(100014, shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));

        // "Add group" (after the core's actions) opens the add-group screen; its result is passed on.
        chooser = Robolectric.buildActivity(ActionChooserActivity.class).setup().get();
        cells(chooser).getChildAt(actions).performClick();
        ShadowActivity.IntentForResult add = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(AddGroupActivity.class.getName(), add.intent.getComponent().getClassName());
        // Plays the add screen returning RESULT_OK with id 200001; the chooser must set that same
        // id as its own result.
        shadowOf(chooser).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("action_id", 200001));
        assertEquals(200001, shadowOf(chooser).getResultIntent().getIntExtra("action_id", 0));
    }

    /**
     * Lays the grid out at 480 by 800 so getChildAt returns cells; getChildAt only counts laid-out
     * children, so the add-group cell must fit in that area.
     */
    private static GridView cells(ActionChooserActivity chooser) {
        GridView grid = chooser.findViewById(ResourceIds.actoin_chooser_grid_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }
}
