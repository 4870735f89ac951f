/*
 * Closes the single-choice dialog when cancel is tapped, leaving its selected index as the last
 * row tap set it.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final SingleChoiceDialog dialog;
    
    CancelClickListener(SingleChoiceDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
