/*
 * Shows the loaded action group's icon and title. It also sets targetClass to
 * UserGroupSettingActivity for the base ActionActivity.
 */
package com.cyviren.easyclick.action.usergroup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.action.ActionActivity;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

public class UserGroupExecutionActivity extends ActionActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When the base onCreate left the activity finishing, the layout and views are skipped.
		if (isFinishing())
			return;
		targetClass = UserGroupSettingActivity.class;
	    setContentView(LayoutIds.activity_user_group_execute);
	    setupBackButton();
	}

	@Override
	protected void setupBackButton()
	{
		super.setupBackButton();
		// Casts the base action to ActionGroup only to read its icon and title for the header
		// views.
		final ActionGroup group = (ActionGroup)action;
		
		ImageView iconView = (ImageView)findViewById(ResourceIds.action_icon);
		TextView nameView = (TextView)findViewById(ResourceIds.action_name);
		
		iconView.setImageResource(group.getIconRes());
		nameView.setText(group.getTitle());
	}
}
