/*
 * Decides whether the app may run, using a cached valid version code and its timestamp from
 * default preferences. With no cache, or a cache older than 30 days, it starts a background
 * ValidationClient check whose result VersionCachePersister stores, and lets the app run
 * meanwhile.
 */
package com.cyviren.easyclick;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.LifecycleChecker;

public class AppValidationChecker extends LifecycleChecker {
	public AppValidationChecker(Context context){
		super(context);
	}
	
	@Override
	public boolean canRun() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		int versionCode = prefs.getInt("e", 0);
		long lastAccessDate = prefs.getLong("f", 0);
		
		// 30L keeps the product in long arithmetic: 2,592,000,000 ms exceeds the int range.
		if(versionCode == 0 || lastAccessDate == 0 || System.currentTimeMillis() > lastAccessDate + 30L * 24L * 60L * 60L * 1000L /* 30 days */){
			//no cached result or too long interval
			ValidationClient client = new ValidationClient(this, context);
			client.startValidation(new VersionCachePersister(this));
			return true;
		}else{
			//current version code
			try {
				int realVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				// The app is blocked only when the installed code is below the cached one, e.g.
				// installed 11 and cached 12. A failed package lookup is logged and the app is
				// allowed to run.
				if(realVersionCode < versionCode){
					//cannot run
					launchInvalidAppScreen();
					return false;
				}
			} catch (PackageManager.NameNotFoundException e) {
				AppLogger.error("EasyClickAppValidationChecker", Log.getStackTraceString(e));
			}
			return true;
		}
	}

	private void launchInvalidAppScreen()
	{
		Intent intent = new Intent(this.context, EasyClickInvalidAppActivity.class);
		// NEW_TASK is required because the builder passes the service, not an Activity, as the
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
}
