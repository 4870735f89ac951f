package com.cyviren.easyclick.action.takepicure;

import android.hardware.Camera;

// Handle the byte data when a picture is taken
class PictureTakenCallback implements Camera.PictureCallback
{
    final CameraActionExecutionActivity activity;

    PictureTakenCallback(final CameraActionExecutionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
        // When passed through CameraWrapper.takePicture, this receives the JPEG-slot data.
        activity.onPictureTaken(data);
    }
}
