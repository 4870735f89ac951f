package com.cyviren.easyclick.setting;

import android.view.View;

/**
 * Click handler for the update button; it keeps the About activity it belongs to.
 */
class AboutClickListener implements View.OnClickListener
{
    final AboutActivity activity;
    
    AboutClickListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
    
}
