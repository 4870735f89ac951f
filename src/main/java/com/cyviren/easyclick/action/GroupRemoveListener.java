/*
 * Removes a flung row from the group and from the editor's copy, then redraws the list.
 */
package com.cyviren.easyclick.action;

import com.mobeta.android.dslv.DragSortListView;

class GroupRemoveListener implements DragSortListView.RemoveListener 
{

    final AddGroupActivity owner;
    
    GroupRemoveListener(AddGroupActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void remove(int position) 
    {
        // The group is given the action object, read from the copy before the copy loses that
        // position.
        owner.group.removeAction(owner.actions.get(position));
        owner.actions.remove(position);
        owner.adapter.notifyDataSetChanged();
    }
    
}
