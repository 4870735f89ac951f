/*
 * Base for screens with a custom action bar. After setContentView, a subclass calls
 * setupBackButton so the back view finishes the activity, then sets the title from a string
 * resource or plain text.
 */
package com.cyviren.easyclick.ui;

import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.ResourceIds;
import com.cyviren.vdrivo.KeyHandlingActivity;

public class BaseActionBarActivity extends KeyHandlingActivity
{
    protected void setupBackButton()
    {
        View backButton = this.findViewById(ResourceIds.btn_action_bar_back);
        backButton.setOnClickListener(new FinishActivityClickListener(this));
    }
    
    protected void setActionBarTitle(int resid)
    {
        setActionBarTitle(this.getString(resid));
    }
    
    protected void setActionBarTitle(String title)
    {
        TextView titleText = (TextView) this.findViewById(ResourceIds.title_action_bar);
        titleText.setText(title);
    }
}
