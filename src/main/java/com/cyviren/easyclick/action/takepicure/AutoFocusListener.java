package com.cyviren.easyclick.action.takepicure;

import android.hardware.Camera;
import android.view.View;

import com.cyviren.easyclick.Drawable;
import com.cyviren.util.AppLogger;

// Handle the process after auto focus
// focus point or focus help need to be shown as the result of the success or failure of the auto focus
class AutoFocusListener implements Camera.AutoFocusCallback
{
    final CameraActionActivity activity;

    AutoFocusListener(final CameraActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        AppLogger.debug(activity.TAG, "onAutoFocus, success=" + success);
        // Also reached with success false when CameraWrapper.autoFocus catches a RuntimeException.
        if (success)
        {
            activity.focusIndicator.setVisibility(View.VISIBLE);
            activity.focusIndicator.setImageResource(Drawable.ic_camera_auto_focus_success);
            activity.stopFocusAndTakePicture();
        }
        else
        {
            // On failure the indicator is hidden and the picture is taken without cancelling the
            // focus first.
            activity.focusIndicator.setImageResource(Drawable.ic_camera_auto_focus_failed);
            activity.focusIndicator.setVisibility(View.GONE);
            activity.takePicture();
        }
    }
}
