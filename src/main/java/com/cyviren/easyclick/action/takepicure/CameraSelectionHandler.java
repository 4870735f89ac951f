/*
 * Runs the per-camera setup each time a camera opens: it saves the id under camera_id, then loads
 * flash modes and detects focus features, which resetCameraSettings needs before it applies them.
 */
package com.cyviren.easyclick.action.takepicure;

import android.content.SharedPreferences;

class CameraSelectionHandler implements CameraOpenedListener {
	final CameraActionActivity activity;
	
	CameraSelectionHandler( CameraActionActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onCameraOpened( int camera_id ) {
    	SharedPreferences.Editor editor = activity.prefs.edit();
    	editor.putInt( "camera_id", camera_id );
    	editor.commit();
    	
    	activity.loadFlashModes();
    	activity.detectCameraFeatures();
    	
    	activity.resetCameraSettings();
    }
}
