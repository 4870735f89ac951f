package com.cyviren.easyclick.action.usergroup;

import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.actiongroup.ActionGroup;

/**
 * Applies a drag-sort drop by moving the action inside the ActionGroup and repeating the move in
 * the activity's mirror list, then redrawing.
 */
class UserGroupDropListener implements DragSortListView.DropListener
{
	final UserGroupSettingActivity setting;
	
	UserGroupDropListener(UserGroupSettingActivity setting)
	{
		this.setting = setting;
	}

	@Override
	public void drop(int from, int to)
	{
		if (from == to) return;
		
		// Read before removal because removing shifts later items. For example, from 0 to 2 on
		// [A,B,C] gives [B,C] and then [B,C,A].
		AbstractAction action = setting.actions.get(from);
		
		((ActionGroup)(setting.action)).moveAction(from, to);
		
		setting.actions.remove(from);
		setting.actions.add(to, action);
		
		setting.adapter.notifyDataSetChanged();
	}
}
