/*
 * Makes the capture button act on release: pressing swaps in the pressed background, and lifting
 * restores it and asks the activity to take a picture or focus first. Returning true consumes
 * every touch, so a click listener on the button would not fire.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.MotionEvent;
import android.view.View;

import com.cyviren.easyclick.Drawable;

class ShutterTouchListener implements View.OnTouchListener {
	final CameraActionActivity activity;
	
	ShutterTouchListener( CameraActionActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			v.setBackgroundResource( Drawable.btn_camera_shutter_pressed );
			
		} else if ( event.getAction() == MotionEvent.ACTION_UP ) {
			v.setBackgroundResource( Drawable.btn_camera_shutter );
			
			activity.takePictureOrFocus();
		}
		
		return true;
	}
}
