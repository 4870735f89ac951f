/*
 * Editor for a new user action group. onCreate builds an empty ActionGroup with the core's next
 * free id. The footer opens a chooser, and each picked action is inited and appended to the group;
 * the drag-sort list lets rows be reordered by long-press drag or removed by fling. The actions
 * list is a copy of the group's actions that the adapter and listeners read, and every change goes
 * to the group and to this copy together. Done names the group from the text field, adds it to the
 * core and returns its id.
 */
package com.cyviren.easyclick.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.easyclick.ActionProvider;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.usergroup.UserGroupExecutionActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.AddGroupAction;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import java.util.ArrayList;
import java.util.List;

public class AddGroupActivity extends ActionSettingActivity
{
    /**
     * Request code for the footer's chooser, matched in onActivityResult.
     */
    static int requestCodeAddAction = 2000;

    /**
     * Mirror of group.getActions() that the adapter draws; refreshGroupActions rebuilds it.
     */
    List<AbstractAction> actions = null;
    private DragSortListView listView = null;
    private EditText groupNameEdit = null;
    GroupActionAdapter adapter = null;
    /**
     * Stays null when no service was running at creation.
     */
    ActionGroup group = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(LayoutIds.activity_add_group_setting);

        actions = new ArrayList<AbstractAction>();

        // Replaces whatever the base class loaded, since the extra names no action the core holds.
        // It must be set before setupBackButton, which shows this action's icon, title and owner.
        action = new AddGroupAction(this, this.getClass());

        setupBackButton();
        
        helpMessage = getString(StringIds.title_help_message_add_group);

        VDrivoService vservice = VDrivoService.getInstance();
        if (vservice != null)
        {
            Class<?> cls = UserGroupExecutionActivity.class;
            // The group's id is taken from the core now, but the group is added to the core only
            // in confirmDone.
            int groupId = ((ActionProvider)vservice.getCore()).nextFreeId();
            group = new ActionGroup(vservice, cls, groupId, vservice.getCore(), vservice.getTtsPlayer());
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // Rebuilds the copy from the group each time the screen comes back to the front.
        refreshGroupActions();
    }
    
    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();

        ((Button) findViewById(ResourceIds.btn_setting_run)).setVisibility(View.GONE);

        groupNameEdit = ((EditText) findViewById(ResourceIds.edittext_user_groud_name));

        listView = (DragSortListView) findViewById(ResourceIds.listview_user_group_action);

        DragSortController controller = new DragSortController(
                listView);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        controller.setRemoveMode(DragSortController.FLING_REMOVE);

        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        listView.setDragEnabled(true);

        listView.setDropListener(new GroupDropListener(this));

        listView.setRemoveListener(new GroupRemoveListener(this));

        listView.setOnItemClickListener(new GroupItemClickListener(this));

        // Added as a footer, so it sits after the last action row, at position actions.size().
        View footerView = getLayoutInflater().inflate(LayoutIds.layout_footer_add_user_group_action, null);
        footerView.findViewById(ResourceIds.linearlayout_add_action_button).setOnClickListener(new AddActionButtonListener(this));
        listView.addFooterView(footerView);

        adapter = new GroupActionAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void confirmDone()
    {
        VDrivoService vservice = VDrivoService.getInstance();
        if (vservice != null)
        {
            // The name is read only here, at done; an empty field gives an empty name.
            group.setGroupName(groupNameEdit.getText().toString());
            ((ActionProvider)vservice.getCore()).addUserAction(group);

            Intent intent = new Intent();
            intent.putExtra("action_id", group.getActionId());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCodeAddAction == requestCode)
        {
            if (RESULT_OK == resultCode && data != null)
            {
                int actionId = data.getIntExtra("action_id", 0);
                VDrivoService vservice = VDrivoService.getInstance();
                if (vservice != null)
                {
                    AbstractAction action = vservice.getCore().getAction(actionId);
                    if (action != null)
                    {
                        action.init(null);
                        group.addAction(action);
                        refreshGroupActions();
                        // refreshGroupActions only refills the list, so the adapter has to be told
                        // separately.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void refreshGroupActions()
    {
        actions.clear();
        actions.addAll(group.getActions());
    }
}
