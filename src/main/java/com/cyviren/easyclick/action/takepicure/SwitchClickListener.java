/*
 * Forwards taps on the switch button to the activity's switchCamera, which the subclass
 * implements.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
	
	final CameraActionActivity activity;
	
	SwitchClickListener( CameraActionActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) {
		activity.switchCamera();
	}
}
