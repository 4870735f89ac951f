/*
 * Edits an ActionGroup: its name in a text field, and its members in a drag-sort list with
 * long-press reordering, fling removal and an add footer. actions mirrors the group's members.
 * refreshActions copies them on resume and after an add, while the drop and remove listeners
 * change the group and the mirror together. Adding goes through ActionChooserActivity2 for a
 * result. The returned id is looked up in the service core, initialised and appended. confirmDone
 * stores the edited name and finishes.
 */
package com.cyviren.easyclick.action.usergroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionSettingActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

import java.util.ArrayList;
import java.util.List;

public class UserGroupSettingActivity extends ActionSettingActivity
{
	/**
	 * Shared by openActionChooser and onActivityResult, so only the chooser's result is handled.
	 */
	private static int requestCode = 2000;
	
	/**
	 * Package-visible mirror of the group's members, read by the adapter and edited by the
	 * listeners by index.
	 */
	List<AbstractAction> actions = null;
	
	private DragSortListView actionListView = null;
	private EditText groupNameEdit = null;
	
	UserGroupActionAdapter adapter = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        if (isFinishing())
            return;
        setContentView(LayoutIds.activity_user_group_setting);
        // Created before setupBackButton, whose adapter counts this list.
        actions = new ArrayList<AbstractAction>();

        setupBackButton();
        
       	helpMessage = this.getString(StringIds.title_help_message_user_group);
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		refreshActions();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void setupBackButton()
	{
		super.setupBackButton();

		groupNameEdit = (EditText)findViewById(ResourceIds.edittext_user_groud_name);
		groupNameEdit.setText(action.getTitle());
		// Puts the cursor after the prefilled name; for example, "Home" gives selection 4.
		int len = groupNameEdit.getText().length();
		groupNameEdit.setSelection(len);

		actionListView = (DragSortListView)findViewById(ResourceIds.listview_user_group_action);
		
		// drag sort listview UI
		DragSortController controller = new DragSortController(actionListView);

		controller.setRemoveEnabled(true);
		controller.setSortEnabled(true);
		controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
		controller.setRemoveMode(DragSortController.FLING_REMOVE);
		
		// The controller draws the floating row and also takes the touches that start drags and
		// flings.
		actionListView.setFloatViewManager(controller);
		actionListView.setOnTouchListener(controller);
		
		actionListView.setDragEnabled(true);
		actionListView.setDropListener(new UserGroupDropListener(this));
		actionListView.setRemoveListener(new UserGroupRemoveListener(this));
		actionListView.setOnItemClickListener(new UserGroupItemClickListener(this));
		
		View footer = getLayoutInflater().inflate(LayoutIds.layout_footer_add_user_group_action, null);
		footer.findViewById(ResourceIds.linearlayout_add_action_button).setOnClickListener(new AddActionClickListener(this));
		// The footer is added before setAdapter, an order that older Android list views require.
		actionListView.addFooterView(footer);

		adapter = new UserGroupActionAdapter(this);
		actionListView.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data)
	{
		
		if (requestCode != reqCode
				|| resultCode != Activity.RESULT_OK
				|| data == null) 
			return;

		// Defaults to 0 when the extra is missing, and getAction then decides whether anything is
		// added.
		int actionId = data.getIntExtra("action_id", 0);
		VDrivoService service = VDrivoService.getInstance();
		
		if (service == null)
			return;

		AbstractAction action = service.getCore().getAction(actionId);
		if (action != null)
		{
			// The chosen action is initialised with null before it joins the group.
			action.init(null);
			
			ActionGroup group = (ActionGroup)(this.action);
			group.addAction(action);
			// Re-copies the group's members so the mirror and the adapter include the new action.
			refreshActions();
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void confirmDone()
	{
		ActionGroup group = (ActionGroup)action;
		// The name is saved only on confirm, so leaving another way keeps the old name.
		group.setGroupName(groupNameEdit.getText().toString());
		finish();
	}
	
    private void refreshActions()
    {
    	actions.clear();
    	// The mirror is a copy, so listeners must update the group and this list together.
    	actions.addAll(((ActionGroup)action).getActions());
    }
    
    final void openActionChooser()
    {
    	// Send intent to select action to associate
    	Intent intent = new Intent(this, ActionChooserActivity2.class);
    	this.startActivityForResult(intent, requestCode); 
    }
}
