/*
 * Exit callback that ActionActivity registers on its action; when the action exits, it finishes
 * that screen.
 */
package com.cyviren.easyclick.action;

import com.cyviren.vdrivo.action.ExitCallback;

class ActionCloseListener implements ExitCallback {

    final ActionActivity owner;
    
    ActionCloseListener(ActionActivity owner)
    {
        this.owner = owner;
    }
    @Override
    public void onExit() {
        owner.finish();
    }

}
