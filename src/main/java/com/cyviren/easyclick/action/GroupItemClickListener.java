package com.cyviren.easyclick.action;

import android.view.View;
import android.widget.AdapterView;

import com.cyviren.vdrivo.action.AbstractAction;

/**
 * Opens the main screen of an action only when its row is tapped.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    
    final AddGroupActivity owner;
    
    GroupItemClickListener(AddGroupActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) 
    {
        // Only the last action responds. The footer sits at actions.size(), and an empty list
        // gives -1, so neither ever matches.
        if (position == owner.actions.size() - 1)
        {
            AbstractAction action = owner.actions.get(position);
            action.openMain();
        }
    }
}
