/*
 * Stores the validated version under key e and the current time under key f in default
 * preferences. AppValidationChecker.canRun reads both to skip revalidation for 30 days.
 */
package com.cyviren.easyclick;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class VersionCachePersister implements VersionCallback {
	final AppValidationChecker checker;
	
	VersionCachePersister(AppValidationChecker checker){
		this.checker = checker;
	}
	
	@Override
	public void onVersionReceived(int version) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.checker.context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("e", version);
		editor.putLong("f", System.currentTimeMillis());
		editor.commit();
	}

}
