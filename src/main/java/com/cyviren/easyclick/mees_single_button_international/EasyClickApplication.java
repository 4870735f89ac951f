/*
 * Starts the base application, then installs a SingleButtonAppBuilder as the inherited manager
 * field.
 */
package com.cyviren.easyclick.mees_single_button_international;

import com.cyviren.vdrivo.VDrivoApplication;

public class EasyClickApplication extends VDrivoApplication
{

    @Override
    public void onCreate()
    {
        super.onCreate();
        
        manager = new SingleButtonAppBuilder();
    }
}
