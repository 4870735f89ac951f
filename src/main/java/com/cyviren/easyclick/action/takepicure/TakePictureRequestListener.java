/*
 * Bridges the take-picture action's callback to the camera activity: each request calls
 * takePictureOrFocus, so the action shares the shutter button's path.
 */
package com.cyviren.easyclick.action.takepicure;

import com.cyviren.vdrivo.action.takepicture.TakePictureListener;

/**
 * Lets the action trigger the same capture path as the shutter button, with the same takingPicture
 * and open-camera guards.
 */
class TakePictureRequestListener implements TakePictureListener {
	final CameraActionActivity activity;
	
	TakePictureRequestListener( CameraActionActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onTakePicture() {
		activity.takePictureOrFocus();
	}
}
