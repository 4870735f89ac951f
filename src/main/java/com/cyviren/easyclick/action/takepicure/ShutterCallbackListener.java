package com.cyviren.easyclick.action.takepicure;

import android.hardware.Camera;

// Handle some process after shutter, but now it does not need to do anything
class ShutterCallbackListener implements Camera.ShutterCallback
{
    final CameraActionExecutionActivity activity;

    ShutterCallbackListener(final CameraActionExecutionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShutter()
    {
    }
}
