package com.cyviren.easyclick.action.usergroup;

import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

/**
 * On a fling removal, drops the action at that index from the ActionGroup and from the mirror
 * list, then redraws.
 */
class UserGroupRemoveListener implements DragSortListView.RemoveListener
{
	final UserGroupSettingActivity setting;
	
	UserGroupRemoveListener(UserGroupSettingActivity setting)
	{
		this.setting = setting;
	}

	@Override
	public void remove(int index) 
	{
		((ActionGroup)setting.action).removeAction(setting.actions.get(index));
		// The group removes by object and the list by index, so the mirror must match the group's
		// order.
		setting.actions.remove(index);
		setting.adapter.notifyDataSetChanged();
	}
}
