/*
 * OK button handler for the setting screen's help dialog. That dialog is not cancelable, so
 * dismissing it here is the way to close it.
 */
package com.cyviren.easyclick.action;

import android.content.DialogInterface;

class HelpDialogClickListener implements DialogInterface.OnClickListener {

    final ActionSettingActivity owner;
    
    HelpDialogClickListener(ActionSettingActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        dialog.dismiss();
    }

}
