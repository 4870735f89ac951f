/*
 * Shows the splash screen and decides which screen comes next. If VDrivoService is not running, it
 * posts ServiceStarter 200 ms later, and navigateNext then opens the welcome guide on first run or
 * DeviceBindActivity.nextScreen() otherwise. If the service is already running, it jumps to that
 * screen at once and finishes. isFirstRun comes from the is_first_time_run preference and defaults
 * to true.
 */
package com.cyviren.easyclick;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.cyviren.easyclick.device.DeviceBindActivity;
import com.cyviren.easyclick.ui.WelcomeGuideActivity;
import com.cyviren.vdrivo.VDrivoService;

public class SplashScreenActivity extends Activity {
	VDrivoService vdrivoService = null;
	/** Set by ServiceStarter once the service is bound, so onDestroy unbinds it. */
	boolean serviceBound = false;
	private long startTime = 0;
	private boolean isFirstRun = true;

	ServiceConnection serviceConnection = new SplashServiceConnection(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//no title
		// startTime is taken here, and navigateNext measures the 500 ms minimum display time from
		// it.
		startTime = System.currentTimeMillis();
		setContentView(R.layout.activity_splash_screen);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isFirstRun = prefs.getBoolean("is_first_time_run", true);
		
		if(VDrivoService.getInstance() == null){
			//service not started, start it
			Handler handler = new Handler();
			handler.postDelayed(new ServiceStarter(this), 200);
			//dismiss the keyguard and keep the screen on
			Window win=getWindow();
			// Dismissing the keyguard and keeping the screen on applies only while the service is
			// being started.
			win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		}else{
			//service running, we just go to main screen
			Intent intent = null;
			if(isFirstRun){
				intent = new Intent(SplashScreenActivity.this, WelcomeGuideActivity.class);
			}else{
				intent = new Intent(SplashScreenActivity.this, DeviceBindActivity.nextScreen()); 
			}

			//bring an existing instance of the activity to the front
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			
			//splash screen no longer needed
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(serviceBound){
			unbindService(serviceConnection);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  setContentView(R.layout.activity_splash_screen);
	}
	
	final void navigateNext() {
		// The handler uses the main looper, so posting works even when navigateNext is called off
		// the main thread.
		Handler handler = new Handler(this.getMainLooper());
		if(isFirstRun){
			// Keeps the splash up at least 500 ms: after 320 ms the guide opens 180 ms later, and
			// after 700 ms the negative delay is clamped to 0.
			long time =500 - (System.currentTimeMillis() - startTime);
			if(time < 0){
				time = 0;
			}
			handler.postDelayed(new WelcomeGuideLauncher(this), time);	/*minimal time of splash screen*/
		}else{
			// Later runs skip the minimum display time and go straight to the next screen.
			Intent intent = new Intent(SplashScreenActivity.this, DeviceBindActivity.nextScreen());
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
	}
}
