package com.cyviren.easyclick.action;

import android.view.View;

/**
 * Click listener that ActionChooserAdapter attaches to each grid cell.
 */
class ChooserItemClickListener implements View.OnClickListener 
{

    final ActionChooserAdapter owner;
    
    ChooserItemClickListener(ActionChooserAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        
    }

}
