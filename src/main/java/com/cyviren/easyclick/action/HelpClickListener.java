/*
 * Opens the help dialog of the action screen whose help icon was tapped.
 */
package com.cyviren.easyclick.action;

import android.view.View;

class HelpClickListener implements View.OnClickListener 
{

    final ActionActivity owner;
    
    HelpClickListener(ActionActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) 
    {
        owner.showHelpDialog();
    }

}
