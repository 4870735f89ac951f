/*
 * Drives the focus indicator from continuous-autofocus movement callbacks, sharing the activity's
 * focusing flag. A start shows the in-progress icon and sets the flag. A stop after a start shows
 * the success icon and clears the flag. A stop with no start seen resets the icon and hides the
 * indicator.
 */
package com.cyviren.easyclick.action.takepicure;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.View;

import com.cyviren.easyclick.Drawable;
import com.cyviren.util.AppLogger;

@SuppressLint("NewApi")
class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {
	final CameraActionActivity activity;

	AutoFocusMoveListener(CameraActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocusMoving(boolean start, Camera camera) {
		AppLogger.debug(activity.TAG, "autoFocusMoveCallback, start=" + start);

		if (start) {
			activity.focusIndicator.setVisibility(View.VISIBLE);
			activity.focusIndicator.setImageResource(Drawable.ic_camera_auto_focus);

			activity.focusing = true;
		} else if (activity.focusing) {
			activity.focusIndicator.setImageResource(Drawable.ic_camera_auto_focus_success);

			activity.focusing = false;
		} else {
			activity.focusIndicator.setImageResource(Drawable.ic_camera_auto_focus);
			activity.focusIndicator.setVisibility(View.GONE);
		}
	}
}
