/*
 * Shows the About screen: the installed app's version name, the connected device's version when
 * the running service has a navigator, and a button that starts a manual update check. onCreate
 * sets the layout before calling setupBackButton. That order matters because setupBackButton does
 * every view lookup and needs the layout in place.
 */
package com.cyviren.easyclick.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.ui.BaseActionBarActivity;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.VDrivoService;

public class AboutActivity extends BaseActionBarActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_about);

        setupBackButton();
    }

    @Override
    protected void setupBackButton()
    {
        super.setupBackButton();
        
        setActionBarTitle(StringIds.title_action_bar_about);
        
        try
        {
            // Looks up this app's own package. If it throws NameNotFoundException, both version
            // texts are skipped, but the update button below is still wired.
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            String appVersion = pinfo.versionName;
            TextView versionText = (TextView) this
                    .findViewById(ResourceIds.appVersionText);
            versionText.setText(appVersion);
            
            VDrivoService svc = VDrivoService.getInstance();
            
            // Without a running service or a navigator, the device version view keeps whatever
            // text the layout gives it.
            if ((svc != null) && (svc.getNavigator() != null)) {
                TextView deviceVersionText = (TextView) this
                        .findViewById(ResourceIds.deviceVersionText);
                
                String deviceVersion = svc.getNavigator().getVersion();
                // An empty version string is shown as "--" so the field is never left blank.
                if (deviceVersion.isEmpty()) deviceVersion = "--";
                deviceVersionText.setText(deviceVersion);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            AppLogger.error("AboutActivity", Log.getStackTraceString(e));
        }
        
        Button btnUpdate = (Button) this.findViewById(ResourceIds.button_check_update);
        btnUpdate.setOnClickListener(new AboutClickListener(this));
    }

}
