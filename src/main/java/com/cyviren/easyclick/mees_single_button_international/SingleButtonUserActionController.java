/*
 * Sanji-style hub for the single-button variant that binds one remote key: key 1 goes to the
 * action with id 100014 in its registry, and this override puts nothing under any other key.
 */
package com.cyviren.easyclick.mees_single_button_international;

import android.content.Context;

import com.cyviren.easyclick.ui.sanji.SanjiUserActionController;
import com.cyviren.vdrivo.action.AbstractAction;
import com.cyviren.vdrivo.action.ActionRegistry;

public class SingleButtonUserActionController extends SanjiUserActionController
{
    
    public SingleButtonUserActionController(Context context, ActionRegistry manager)
    {
        super(context, manager);
    }
    
    
    
    @Override
    protected void bindKeyActions()
    {
        
        // This is the same id the provider adds. If it is absent, key 1 stays unbound rather than
        // mapped to null.
        AbstractAction action = actionRegistry.getAction(100014);
        if (action != null) {
            keyActions.put(1, action);
        }
    }
    
}
