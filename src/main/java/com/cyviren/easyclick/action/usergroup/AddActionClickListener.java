/*
 * Handles the add-action footer button by opening the action chooser, so a new action can join the
 * group.
 */
package com.cyviren.easyclick.action.usergroup;

import android.view.View;

class AddActionClickListener implements View.OnClickListener
{
	final UserGroupSettingActivity setting;
	
	AddActionClickListener(UserGroupSettingActivity setting)
	{
		this.setting = setting;
	}

	@Override
	public void onClick(View v)
	{
		setting.openActionChooser();
	}
}
