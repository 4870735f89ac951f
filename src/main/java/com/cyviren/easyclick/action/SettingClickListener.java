/*
 * Shared click handler for a setting screen's help, run and done buttons. It dispatches by view id
 * to the owner's methods, which subclasses such as AddGroupActivity may override.
 */
package com.cyviren.easyclick.action;

import android.view.View;

import com.cyviren.easyclick.ResourceIds;

class SettingClickListener implements View.OnClickListener 
{

    final ActionSettingActivity owner;
    
    SettingClickListener(ActionSettingActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        int vid = v.getId();
        
        // An id that matches none of the three buttons is ignored.
        if (vid == ResourceIds.btn_setting_help)
        {
            owner.showHelpDialog();
        }
        else if (vid == ResourceIds.btn_setting_run)
        {
            owner.runAndFinish();
        }
        else if (vid == ResourceIds.btn_setting_done)
        {
            owner.confirmDone();
        }
    }

}
