package com.cyviren.easyclick.action;

import android.view.View;
import android.widget.AdapterView;

import com.cyviren.vdrivo.action.AbstractAction;

/**
 * Opens the main screen of the action whose row is tapped.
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
        // The footer sits at actions.size() and opens nothing here.
        if (position < owner.actions.size())
        {
            AbstractAction action = owner.actions.get(position);
            action.openMain();
        }
    }
}
