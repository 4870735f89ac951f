/*
 * Wraps one android.hardware.Camera handle: it opens a camera by id or by facing, switches between
 * front and back, and passes preview, focus, capture and parameter calls through to it. Every
 * public method checks that a camera is held and otherwise does nothing or returns false or a
 * default, so calls made before opening or after release are skipped without error. Each parameter
 * setter reads the camera's current Camera.Parameters, changes one value and writes the whole set
 * back. A failed open is logged and leaves the handle null, and the listener hears the id only
 * after a successful open.
 */
package com.cyviren.easyclick.action.takepicure;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.cyviren.util.AppLogger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CameraWrapper
{
    /**
     * Null before the first open, after a failed open and after releaseCamera, which is what every
     * null check in this class relies on.
     */
    private Camera camera = null;
    /**
     * Left at its old value by a failed openCameraById, but openCameraByFacing assigns it before
     * opening, so it becomes -1 when no camera faces the requested way.
     */
    private int cameraId;
    /**
     * Set from the facing of the camera that openCameraById or openCameraByFacing opened.
     */
    private boolean usingFrontCamera = false;

    public Camera getCamera()
    {
        return camera;
    }

    public int getCameraId()
    {
        return cameraId;
    }

    public boolean hasFrontCamera()
    {
        // Enumerates every camera on each call; -1 means no camera faces front.
        return findCameraId(true) != -1;
    }

    /**
     * An id of -1 returns false without touching any field; on success cameraId and
     * usingFrontCamera describe the opened camera, then the listener, if any, is called, then true
     * is returned.
     */
    public boolean openCameraById(int id, CameraOpenedListener listener)
    {
        boolean result = false;
        if (id != -1)
        {
            try
            {
                // Camera.open throws RuntimeException when the camera is busy or unavailable; the
                // catch logs it, clears the handle and returns false.
                camera = Camera.open(id);
                cameraId = id;
                // The front flag comes from the camera's own CameraInfo here, while
                // openCameraByFacing takes it from the requested facing.
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                usingFrontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            catch (RuntimeException e)
            {
                AppLogger.error("CameraWrapper", "Failed to open camera: " + e.getMessage());
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
                camera = null;
                return result;
            }
            if (listener != null)
                listener.onCameraOpened(cameraId);
            result = true;
        }
        return result;
    }

    /**
     * Opens the lowest-numbered camera with the requested facing. If no camera matches, cameraId
     * becomes -1 and false is returned; if the open fails, cameraId keeps the found id even though
     * the handle is null.
     */
    public boolean openCameraByFacing(boolean needFrontCamera, CameraOpenedListener listener)
    {
        boolean result = false;

        cameraId = findCameraId(needFrontCamera);
        if (-1 != cameraId)
        {
            try
            {
                camera = Camera.open(cameraId);
                // Safe to take from the request because findCameraId only returned an id whose
                // facing matched it.
                usingFrontCamera = needFrontCamera;
            }
            catch (RuntimeException e)
            {
                AppLogger.error("CameraWrapper", "Failed to open camera: " + e.getMessage());
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
                camera = null;
                return result;
            }
            if (listener != null)
                listener.onCameraOpened(cameraId);
            result = true;
        }

        return result;
    }

    public boolean isUsingFrontCamera()
    {
        return usingFrontCamera;
    }

    /**
     * Nulling the handle after release makes a second call harmless and makes every other method
     * skip the camera from then on.
     */
    public void releaseCamera()
    {
        if (camera != null)
        {
            camera.release();
            camera = null;
        }
    }

    /**
     * Both preview callbacks are detached and the preview is stopped before the handle is
     * released.
     */
    public void stopPreviewAndRelease()
    {
        if (camera != null)
        {
            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            releaseCamera();
        }
    }

    /**
     * Releases the current camera and opens the first one with the opposite facing. No preview
     * display is set and no preview is started on the new camera here. If the other facing has no
     * camera, for example a front camera is in use and no back camera exists, false is returned,
     * no camera is held and usingFrontCamera stays true.
     */
    public boolean switchCamera(CameraOpenedListener listener)
    {
        boolean result = true;

        stopPreviewAndRelease();

        if (isUsingFrontCamera())
            result = openCameraByFacing(false, listener);
        else
            result = openCameraByFacing(true, listener);

        return result;
    }

    /**
     * Raw and postview callbacks are passed as null, so only the shutter callback and the final
     * JPEG callback receive anything; a RuntimeException from the camera is logged and swallowed.
     */
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback pictureCallback)
    {
        if (camera != null)
        {
            try
            {
                camera.takePicture(shutterCallback, null, null, pictureCallback);
            }
            catch (RuntimeException e)
            {
                AppLogger.error("CameraWrapper", "runtime exception from take picture");
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Calls setDisplayOrientation through reflection and only on FROYO or later; any lookup or
     * invoke exception is logged instead of thrown.
     */
    public void setDisplayOrientation(final int degrees)
    {
        if (camera != null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            {
                try
                {
                    Method method = camera.getClass().getMethod("setDisplayOrientation", int.class);
                    if (method != null)
                    {
                        method.invoke(camera, degrees);
                    }
                }
                catch (Exception e)
                {
                    AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Camera.Parameters.setRotation affects captured pictures rather than the preview, which
     * setDisplayOrientation handles.
     */
    public void setRotation(final int degrees)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setRotation(degrees);
            applyParameters(params);
        }
    }

    /**
     * An IOException from the surface is logged, and the camera is then left without a preview
     * display.
     */
    public void setPreviewDisplay(SurfaceHolder holder)
    {
        if (camera != null)
        {
            try
            {
                camera.setPreviewDisplay(holder);
            }
            catch (IOException e)
            {
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * A failure is logged and swallowed, so the caller cannot tell whether the preview is running.
     */
    public void startPreview()
    {
        if (camera != null)
        {
            try
            {
                camera.startPreview();
            }
            catch (RuntimeException e)
            {
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * applyParameters does not catch exceptions, so a RuntimeException from setParameters for a
     * size the camera rejects reaches the caller.
     */
    public void setPreviewSize(int width, int height)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setPreviewSize(width, height);
            applyParameters(params);
        }
    }

    public void setPictureSize(int width, int height)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setPictureSize(width, height);
            applyParameters(params);
        }
    }

    /**
     * The mode is written only when the camera lists it; false means either no camera is open or
     * the mode is unsupported, and the current mode is unchanged in both cases.
     */
    public boolean setFocusMode(String value)
    {
        boolean result = false;

        if (isFocusModeSupported(value))
        {
            Camera.Parameters params = getParameters();
            if (params != null)
            {
                params.setFocusMode(value);
                applyParameters(params);
                result = true;
            }
        }

        return result;
    }

    /**
     * Passing null detaches a previously set move callback.
     */
    public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback cb)
    {
        if (camera != null)
        {
            camera.setAutoFocusMoveCallback(cb);
        }
    }

    /**
     * Nothing is called when no camera is open. If autoFocus throws, the callback is invoked at
     * once with success false so its failure branch still runs, which in AutoFocusListener takes
     * the picture unfocused.
     */
    public void autoFocus(Camera.AutoFocusCallback cb)
    {
        if (camera != null)
        {
            try
            {
                camera.autoFocus(cb);
            }
            catch (RuntimeException e)
            {
                cb.onAutoFocus(false, camera);
                AppLogger.error("CameraWrapper", "runtime exception from autoFocus");
                AppLogger.error("CameraWrapper", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Same check-then-apply pattern as setFocusMode: false with no camera or an unsupported flash
     * mode.
     */
    public boolean setFlashMode(String value)
    {
        boolean result = false;

        if (isFlashModeSupported(value))
        {
            Camera.Parameters params = getParameters();
            if (params != null)
            {
                params.setFlashMode(value);
                applyParameters(params);
                result = true;
            }
        }

        return result;
    }

    /**
     * Falls back to FOCUS_MODE_AUTO when no camera is open, the list is empty or the index is past
     * the end. With supported modes [auto, macro], index 1 gives macro and index 2 gives auto. A
     * negative index passes the check and list.get throws IndexOutOfBoundsException.
     */
    public String getFocusModeAt(int index)
    {
        String result = Camera.Parameters.FOCUS_MODE_AUTO;

        List<String> list = getSupportedFocusModes();
        if (list != null)
        {
            if (list.size() != 0 && index < list.size())
                result = list.get(index);
        }

        return result;
    }

    /**
     * False when no camera is open or the camera reports no focus mode list.
     */
    public boolean isFocusModeSupported(String value)
    {
        List<String> list = getSupportedFocusModes();
        if (list != null)
            return list.contains(value);
        else
            return false;
    }

    private List<String> getSupportedFocusModes()
    {
        Camera.Parameters params = getParameters();
        return params == null ? null : params.getSupportedFocusModes();
    }

    public boolean isFlashModeSupported(String value)
    {
        List<String> list = getSupportedFlashModes();
        if (list != null)
            return list.contains(value);
        else
            return false;
    }

    /**
     * Camera.Parameters returns null here on cameras without flash control, so
     * isFlashModeSupported then returns false.
     */
    private List<String> getSupportedFlashModes()
    {
        Camera.Parameters params = getParameters();
        return params == null ? null : params.getSupportedFlashModes();
    }

    /**
     * Every call fetches a fresh snapshot, so changes to it take effect only after they are passed
     * to applyParameters.
     */
    private Camera.Parameters getParameters()
    {
        return camera == null ? null : camera.getParameters();
    }

    private void applyParameters(Camera.Parameters params)
    {
        if (camera != null)
            camera.setParameters(params);
    }

    /**
     * Returns the lowest id whose facing matches, or -1 when there are no cameras or none with
     * that facing. The first pass loads every CameraInfo and the second records the first back id
     * and the first front id.
     */
    private int findCameraId(boolean needFrontCamera)
    {
        int result = -1;

        int backCameraId = -1;
        int frontCameraId = -1;

        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras > 0)
        {
            Camera.CameraInfo[] cameraInfo = new Camera.CameraInfo[numberOfCameras];
            for (int i = 0; i < numberOfCameras; i++)
            {
                cameraInfo[i] = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo[i]);
            }
            for (int i = 0; i < numberOfCameras; i++)
            {
                if (backCameraId == -1 && cameraInfo[i].facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                {
                    backCameraId = i;
                }
                else if (frontCameraId == -1 && cameraInfo[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                {
                    frontCameraId = i;
                }
            }
            // With facings [back, front, front], a front request returns 1 and a back request
            // returns 0.
            if (frontCameraId != -1 && needFrontCamera)
            {
                result = frontCameraId;
            }
            else if (backCameraId != -1 && !needFrontCamera)
            {
                result = backCameraId;
            }
        }

        return result;
    }

    /**
     * JPEG is the format delivered to the picture callback that takePicture passes as the final
     * callback.
     */
    public void setPictureFormatJpeg()
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setPictureFormat(ImageFormat.JPEG);
            applyParameters(params);
        }
    }

    /**
     * Camera.Parameters expects a quality from 1 to 100; the value is passed through without
     * clamping.
     */
    public void setJpegQuality(int quality)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setJpegQuality(quality);
            applyParameters(params);
        }
    }

    /**
     * Unlike the focus and flash setters, the value is not checked against the supported list
     * before it is applied.
     */
    public void setColorEffect(String value)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setColorEffect(value);
            applyParameters(params);
        }
    }

    public void setWhiteBalance(String value)
    {
        Camera.Parameters params = getParameters();
        if (params != null)
        {
            params.setWhiteBalance(value);
            applyParameters(params);
        }
    }

    /**
     * Does nothing when no camera is open.
     */
    public void cancelAutoFocus()
    {
        if (camera != null)
        {
            camera.cancelAutoFocus();
        }
    }
}
