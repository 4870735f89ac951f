/*
 * Closes the single-choice dialog when OK is tapped; callers read the chosen row afterwards
 * through getSelectedIndex.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final SingleChoiceDialog dialog;
    
    ConfirmClickListener(SingleChoiceDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
