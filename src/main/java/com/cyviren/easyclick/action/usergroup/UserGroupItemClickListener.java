package com.cyviren.easyclick.action.usergroup;

import android.view.View;
import android.widget.AdapterView;

/**
 * Calls openMain on the group member at the tapped position of the activity's actions list.
 */
class UserGroupItemClickListener implements AdapterView.OnItemClickListener
{
	final UserGroupSettingActivity setting;
	
	UserGroupItemClickListener(UserGroupSettingActivity setting)
	{
		this.setting = setting;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		setting.actions.get(position).openMain();
	}
}
