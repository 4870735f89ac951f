/*
 * Tracks device and camera orientation for the capture screen. While enabled, a
 * DeviceOrientationListener writes current_orientation and camera_rotation into this object from
 * sensor callbacks, and getCameraRotation returns the last value. updateCameraDisplayOrientation
 * sets the preview's display rotation from the screen rotation and the camera's mounting angle.
 * The owner enables the listener and must disable it again when done.
 */
package com.cyviren.easyclick.action.takepicure;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.cyviren.util.AppLogger;

public class CameraOrientationHelper {

	CameraWrapper cameraWrapper = null;

	// Current screen orientation
	// In fact, current orientation of device.
	// 0, 90, 180, 270
	int current_orientation;

	// Current camera rotation
	int camera_rotation;

	private OrientationEventListener mOrientationEventListener;

	private Context context;

	public CameraOrientationHelper( Context context, CameraWrapper wrapper ) {
		this.context = context;
		this.cameraWrapper = wrapper;

		mOrientationEventListener = new DeviceOrientationListener( this, context,
				SensorManager.SENSOR_DELAY_NORMAL );
	}

	/**
	 * Back camera: the mounting angle minus the screen rotation, so 90 and 0 give 90. Front
	 * camera: the two are added, then the sum is negated to undo the mirroring, so 270 and 0 give
	 * 270, then 360 - 270 gives 90. Nothing happens when no camera is open.
	 */
	void updateCameraDisplayOrientation() {
		String TAG = "PictureOrientation";

		AppLogger.debug( TAG, "getCameraDisplayOrientation()" );

		if ( cameraWrapper.getCamera() != null ) {
			android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();

			android.hardware.Camera.getCameraInfo( cameraWrapper.getCameraId(), info );

			int degrees = 0;
			switch ( ((Activity)context).getWindowManager().getDefaultDisplay().getRotation() ) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}

			AppLogger.debug(TAG, "    degrees = " + degrees );

			int result;
			if ( info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT ) {
				result = ( info.orientation + degrees ) % 360;
				result = ( 360 - result ) % 360; // compensate the mirror
			} else { // back-facing
				result = ( info.orientation - degrees + 360 ) % 360;
			}
			AppLogger.debug(TAG, "    info orientation is " + info.orientation );
			AppLogger.debug(TAG, "    setDisplayOrientation to " + result );
			cameraWrapper.setDisplayOrientation( result );
		}
	}

	public int getCameraRotation() {
		return camera_rotation;
	}

	public void enableOrientationListener() {
		if ( mOrientationEventListener != null ) {
			mOrientationEventListener.enable();
		}
	}

	public void disableOrientationListener() {
		if ( mOrientationEventListener != null ) {
			mOrientationEventListener.disable();
		}
	}
}
