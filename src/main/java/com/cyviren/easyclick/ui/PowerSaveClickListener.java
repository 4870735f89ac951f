/*
 * Finishes the power-save screen when its content is tapped, so a single tap leaves the dark
 * screen.
 */
package com.cyviren.easyclick.ui;

import android.view.View;

class PowerSaveClickListener implements View.OnClickListener
{
    final PowerSaveScreenActivity screen;
    
    PowerSaveClickListener(PowerSaveScreenActivity screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        screen.finish();
    }
    
}
