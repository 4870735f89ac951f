package com.cyviren.easyclick.setting;

import android.view.View;

import com.cyviren.easyclick.ui.sanji.UpdateCheckCallback;
import com.cyviren.vdrivo.VDrivoService;

/**
 * Click handler for the update button; it keeps the About activity it belongs to. Like the
 * settings row, it asks the running service's checker, and does nothing without a service.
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
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.getUpdateChecker().checkUpdateManually(new UpdateCheckCallback(activity));
        }
    }
    
}
