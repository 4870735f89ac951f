/*
 * Handles the package broadcasts that AppInstaller registers for. Either action unregisters the
 * receiver and hands the installed package's name, the scheme-specific part of the package: URI,
 * to the installer's one-shot listener, which it then clears. Because it unregisters on the first
 * broadcast, each launchInstaller call reports only one install.
 */
package com.cyviren.vdrivo.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageReceiver extends BroadcastReceiver {

	final AppInstaller installer;
	
	PackageReceiver(AppInstaller installer) {
		this.installer = installer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.intent.action.PACKAGE_ADDED")) {
			installer.unregisterReceiver();
            if (installer.installListener != null) {
            	installer.installListener.onPackageInstalled(intent.getData().getSchemeSpecificPart());
            	// Cleared so a later broadcast cannot reach a listener set for an earlier install.
            	installer.installListener = null;
            }
		} else if (action.equals("android.intent.action.PACKAGE_INSTALL")) {
			installer.unregisterReceiver();
            if (installer.installListener != null) {
            	installer.installListener.onPackageInstalled(intent.getData().getSchemeSpecificPart());
            	installer.installListener = null;
            }
		}
	}
}
