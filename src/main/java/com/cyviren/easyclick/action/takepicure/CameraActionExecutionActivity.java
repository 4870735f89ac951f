/*
 * Camera screen that opens a camera only once the preview surface exists, then sizes and starts
 * the preview and takes pictures. surfaceCreated stores the holder and opens the camera saved
 * under "camera_id", or else the back camera and then the front one. surfaceChanged restarts the
 * preview on that holder, updates the display orientation and fits the preview view to the screen.
 * Every camera step goes through cameraWrapper and returns early while it is null. Taking a
 * picture first sets the JPEG rotation from the current orientation.
 */
package com.cyviren.easyclick.action.takepicure;

import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyviren.util.AppLogger;

/**
 * Camera screen: stopFocusAndTakePicture stops autofocus and takes a picture. The camera is opened
 * only once the preview surface exists.
 */
public class CameraActionExecutionActivity extends CameraActionActivity implements SurfaceHolder.Callback {
    /**
     * Written on the surface callbacks and read by restartPreview; null when there is no surface.
     */
    private volatile SurfaceHolder surfaceHolder;
    /**
     * Set by applyPreviewSettings; while it is null, layoutPreview does nothing.
     */
    private Camera.Size previewSize = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setupSurfaceHolder();
    }
   

	private void setupSurfaceHolder() {
        SurfaceHolder holder = surfaceView.getHolder();
        
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        // The camera is opened in surfaceCreated, after this callback is registered, not in
        // onCreate.
        holder.addCallback(this);
	}

    protected void openBackOrFrontCamera() {
        // The back camera is tried first, then the front one; the screen closes when neither
        // opens.
        if (!tryOpenCamera(false)) {
        	if (!tryOpenCamera(true)) {
        		// no camera
        		this.finish();
        	}
        }
    }

	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    protected void stopFocusAndTakePicture() {
        if (cameraWrapper == null) {
            return;
        }
        // Autofocus is stopped before the shot is taken.
        stopAutoFocus();
        takePicture();
    }
    
    @Override
    public void takePicture() {
       playShutterEffect();
       
        ShutterCallbackListener shutterCallback = new ShutterCallbackListener(this);
        
        if (cameraWrapper != null) {
            // The rotation is set before the shot so that the picture matches the device's
            // orientation at that moment.
            updatePictureRotation();
            // Marks a capture in progress for the callbacks.
            takingPicture = true;
            cameraWrapper.takePicture(shutterCallback, new PictureTakenCallback(this));
        }
    }

    @Override
    protected void switchCamera() {
        if (cameraWrapper == null) {
            return;
        }
        // A failed switch closes the screen; on success the display orientation is updated before
        // the preview restarts on the same surface.
        if (!cameraWrapper.switchCamera(cameraSelectionListener)) {
            this.finish();
        } else {
            updateDisplayOrientation();
            restartPreview();
        }
    }

    protected void updatePictureRotation() {
        if (cameraWrapper != null) {
            pictureRotation = orientationHelper.getCameraRotation();
            cameraWrapper.setRotation(pictureRotation);
            AppLogger.debug(TAG, "mJpegRotation = " + pictureRotation);
        }
    }

    @Override
    protected void applyPreviewSettings() {
        
        if (cameraWrapper != null) {
            Camera camera = cameraWrapper.getCamera();
            if (camera != null) {
                // The preview size chosen for this camera is applied and also kept for
                // layoutPreview.
                Camera.Size size = previewSizeSelector.getOptimalPreviewSize(camera);
                cameraWrapper.setPreviewSize(size.width, size.height);
                
                previewSize = size;
            }
        }
    }

    @Override
    protected void applyPictureSettings() {
        if (cameraWrapper != null) {
            Camera camera = cameraWrapper.getCamera();
            if (camera != null) {
                // The picture size comes from the same selector, separately from the preview size.
                Camera.Size size = previewSizeSelector.getOptimalPictureSize(camera);
                cameraWrapper.setPictureSize(size.width, size.height);
            }
        }
    }
    
    
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        AppLogger.debug(TAG, "surfaceCreated");
        surfaceHolder = holder;
        openSavedCamera();
	}

    private void openSavedCamera() {
    	// -1 means no camera id is saved, so the back or front camera is tried.
    	int cameraId = prefs.getInt("camera_id", -1);
    	if (cameraId == -1) {
    		this.openBackOrFrontCamera();
    	} else {
    		this.openCamera(cameraId);
    	}
    	
	}

    
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
        AppLogger.debug(TAG, "surfaceChanged");
        // The preview is restarted before the view is resized to the surface's new width and
        // height.
        restartPreview();
        updateDisplayOrientation();
        layoutPreview(width, height);
        
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        AppLogger.debug(TAG, "surfaceDestroyed");
        // The camera is stopped and released before the surface it draws on is released.
        cameraWrapper.stopPreviewAndRelease();
        if (surfaceHolder != null) {
            surfaceHolder.getSurface().release();
            surfaceHolder = null;
        }		
	}

    private boolean tryOpenCamera(boolean useFront) {
        if (cameraWrapper == null) {
            return false;
        }
        return cameraWrapper.openCameraByFacing(useFront, cameraSelectionListener);
        
    }

    private boolean openCamera(int cameraId) {
    	if (cameraWrapper == null) {
            return false;
        }
    	return cameraWrapper.openCameraById(cameraId, cameraSelectionListener);
	}

	@Override
	protected void restartPreview() {
        if (cameraWrapper != null) {
            // The preview display is set to the current holder before the preview starts.
            cameraWrapper.setPreviewDisplay(surfaceHolder);
            cameraWrapper.startPreview();
        }
    }

    private void updateDisplayOrientation() {
        orientationHelper.updateCameraDisplayOrientation();
    }

    
    private void layoutPreview(int viewWidth, int viewHeight) {
    	if (previewSize == null || surfaceView == null) return;
    	
    	// horizontal is the shorter preview side, vertical the longer one
    	int horizontal = previewSize.width;
    	int vertical = previewSize.height;
		// For a 640x480 preview, horizontal becomes 480 and vertical 640.
		if (horizontal >= vertical) {
			horizontal = previewSize.height;
			vertical = previewSize.width;
		}
		
		//video view always occupy the short screen
    	int finalHeight = viewHeight;
    	if (viewWidth < viewHeight) {
    		finalHeight = viewWidth;
    	}
		
		// With that preview on a 1080x1920 view, finalHeight is 1080, the scale is 1080 / 480 =
		// 2.25 and resizedVertical is 1440.
		float horizontalProportion = finalHeight / (float)horizontal;
		int resizedVertical = (int) (vertical * horizontalProportion);
		
		// The larger of the two results becomes finalHeight; in the example finalHeight becomes
		// 1440 and resizedVertical 1080.
		if (finalHeight < resizedVertical) {
			int temp = resizedVertical;
			resizedVertical = finalHeight;
			finalHeight = temp;
		}

		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        ViewGroup.LayoutParams shutterEffectParams = shutterEffectView.getLayoutParams();

        
        // From Honeycomb on, the view gets width 1080 and height 1440 in the example; before it,
        // the two are swapped.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
			params.width = resizedVertical;
			params.height = finalHeight;
			shutterEffectParams.width = resizedVertical;
			shutterEffectParams.height = finalHeight;
        }
        else {
        	params.width = finalHeight;
			params.height = resizedVertical;
			shutterEffectParams.width = finalHeight;
			shutterEffectParams.height = resizedVertical;
        }
        
		surfaceView.setLayoutParams(params);
        // The shutter effect view gets the same size as the preview, so it covers it exactly.
        shutterEffectView.setLayoutParams(shutterEffectParams);
    }
}
