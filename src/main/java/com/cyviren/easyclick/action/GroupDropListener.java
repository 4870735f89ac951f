/*
 * Applies a drag-drop to the group and to the editor's copy in the same way, then redraws the
 * list.
 */
package com.cyviren.easyclick.action;

import com.mobeta.android.dslv.DragSortListView;
import com.cyviren.vdrivo.action.AbstractAction;

class GroupDropListener implements DragSortListView.DropListener 
{

    final AddGroupActivity owner;
    
    GroupDropListener(AddGroupActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void drop(int from, int to) 
    {
        // Example: with [A,B,C], drop(0,2) removes A to give [B,C], then inserts it at index 2 to
        // give [B,C,A]. A drop in place changes nothing.
        if (from != to)
        {
            AbstractAction action = owner.actions.get(from);
            owner.group.moveAction(from, to);
            owner.actions.remove(from);
            owner.actions.add(to, action);
            owner.adapter.notifyDataSetChanged();
        }
    }

}
