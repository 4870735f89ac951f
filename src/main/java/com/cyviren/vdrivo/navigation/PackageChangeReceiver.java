/*
 * Rescans the installed navigators whenever any package is added or removed, replacing the
 * manager's list, and ignores other actions. manager must be assigned before registration, as the
 * manager's constructor does.
 */
package com.cyviren.vdrivo.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver
{
    NavigationManager manager;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
        {
            this.manager.installedNavigators = this.manager.getInstalledNavigators();
        }
        else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
        {
            this.manager.installedNavigators = this.manager.getInstalledNavigators();
        }
    }

}
