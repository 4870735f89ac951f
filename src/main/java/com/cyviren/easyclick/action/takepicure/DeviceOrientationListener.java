package com.cyviren.easyclick.action.takepicure;

import android.content.Context;
import android.view.OrientationEventListener;

import com.cyviren.util.AppLogger;

/**
 * Turns raw sensor degrees into the rotation pictures need for the open camera and stores it on
 * the helper.
 */
class DeviceOrientationListener extends OrientationEventListener {
	final CameraOrientationHelper owner;

	DeviceOrientationListener( CameraOrientationHelper helper, Context context,
			int rate ) {
		super( context, rate );

		owner = helper;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		String TAG = "PictureOrientation";

		AppLogger.debug(TAG, "onOrientationChanged()");

		AppLogger.debug(TAG, "orientation: " + orientation);

		// We keep the last known orientation. So if the user first orient
		// the camera then point the camera to floor or sky, we still have
		// the correct orientation.
		if ( orientation == ORIENTATION_UNKNOWN )
			return;
		if ( owner.cameraWrapper.getCamera() == null ) {
			return;
		}

		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo( owner.cameraWrapper.getCameraId(),
				info );

		// 取最接近的角度，范围在 [0, 90, 180, 270]之间,左右各偏差45度
		int per_degree = 90;
		// Rounds to the nearest multiple of 90 with 45 degrees either side: 44 gives 0, 45 gives
		// 90, and 350 gives 360, which % 360 folds to 0.
		int degree = (((orientation + (per_degree >> 1)) / per_degree) * per_degree);
		owner.current_orientation = degree % 360;

		// Back camera at mount 90 held at 90 gives 180; front camera at mount 270 held at 90 also
		// gives 180.
		int new_camera_rotation = 0;

		// calculate current rotation between our display and camera.
		if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// front camera: the device rotation is counted in the opposite direction
			new_camera_rotation = ( info.orientation - degree + 360 ) % 360;
			
		} else { // back-facing
			new_camera_rotation = ( degree + info.orientation ) % 360;
		}

		// Update the stored camera rotation only if it changed
		if (new_camera_rotation != owner.camera_rotation) {
			AppLogger.debug(TAG, "    current_orientation is " + owner.current_orientation );
			AppLogger.debug(TAG, "    info orientation is " + info.orientation );
			AppLogger.debug(TAG, "    set Camera rotation from " + owner.camera_rotation + " to " + new_camera_rotation );

			owner.camera_rotation = new_camera_rotation;
		}
	}
}
