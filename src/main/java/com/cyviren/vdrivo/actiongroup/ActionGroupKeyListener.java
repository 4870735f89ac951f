/*
 * Routes keys for an ActionGroup: code 1004 steps to the next child and 1003 to the previous, and
 * both count as handled. Any other key goes to the active child's handler, and it stays unhandled
 * when no child is active.
 */
package com.cyviren.vdrivo.actiongroup;

import com.cyviren.vdrivo.KeyListener;

class ActionGroupKeyListener implements KeyListener
{
    final ActionGroup owner;

    ActionGroupKeyListener(ActionGroup owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(int keycode)
    {
        boolean handled = false;
        
        switch (keycode)
        {
        case 1004:
            owner.selectNext();
            handled = true;
            break;
            
        case 1003:
            owner.selectPrevious();
            handled = true;
            break;
            
        default:
            if (owner.activeAction != null)
            {
                handled = owner.activeAction.getHandler().onKey(keycode);
            }
            break;
        }
        
        return handled;
    }
}
