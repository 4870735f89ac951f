/*
 * SplashScreenActivity.navigateNext posts this Runnable on first run. It opens
 * WelcomeGuideActivity, bringing an existing instance to the front, and finishes the splash
 * screen.
 */
package com.cyviren.easyclick;

import android.content.Intent;

import com.cyviren.easyclick.ui.WelcomeGuideActivity;

class WelcomeGuideLauncher implements Runnable {
	final SplashScreenActivity activity;

	WelcomeGuideLauncher(SplashScreenActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Intent intent = new Intent(activity, WelcomeGuideActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
		
	}
}
