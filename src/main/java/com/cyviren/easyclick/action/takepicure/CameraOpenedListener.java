/*
 * Callback that receives the id of a camera once it has opened.
 */
package com.cyviren.easyclick.action.takepicure;

public interface CameraOpenedListener
{
    void onCameraOpened(int cameraId);
}
