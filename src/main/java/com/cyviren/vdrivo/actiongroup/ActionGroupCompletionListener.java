/*
 * Counts the children of an ActionGroup that report initialization; when the count equals the
 * number of children, it passes a single onInitialized to the group's stored callback, if there is
 * one.
 */
package com.cyviren.vdrivo.actiongroup;

import com.cyviren.vdrivo.action.ActionCallback;

class ActionGroupCompletionListener implements ActionCallback
{
    final ActionGroup owner;

    ActionGroupCompletionListener(ActionGroup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onInitialized()
    {
        owner.completedCount++;
        
        if (owner.completedCount == owner.actions.size())
        {
            if (owner.callback != null)
            {
                owner.callback.onInitialized();
            }
        }
    }
}
