/*
 * Runs the capture screen for a take-picture action: it builds the camera views, turns shutter,
 * switch, flash and thumbnail taps into camera calls, writes captured JPEG bytes to the picture
 * directory and shows a small thumbnail of the latest picture. Subclasses supply the
 * camera-specific steps, such as takePicture, switchCamera, restartPreview and the preview and
 * picture settings. When a camera opens, the selection handler runs loadFlashModes,
 * detectCameraFeatures and resetCameraSettings in that order, so feature flags and flash modes are
 * known before they are applied. pictureFile is shared with ThumbnailLoader and readExifRotation,
 * and takingPicture holds off shutter presses until onPictureTaken clears it.
 */
package com.cyviren.easyclick.action.takepicure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyviren.easyclick.Anim;
import com.cyviren.easyclick.Drawable;
import com.cyviren.easyclick.LayoutIds;
import com.cyviren.easyclick.ResourceIds;
import com.cyviren.easyclick.StringIds;
import com.cyviren.easyclick.action.ActionActivity;
import com.cyviren.easyclick.action.takepicure.storage.FileUtils;
import com.cyviren.easyclick.action.takepicure.storage.ImageLoaderConfig;
import com.cyviren.easyclick.action.takepicure.storage.PictureDirectory;
import com.cyviren.util.AppLogger;
import com.cyviren.vdrivo.action.takepicture.TakePictureAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public abstract class CameraActionActivity extends ActionActivity {
	// An instance field, so the helper listener classes log under the same tag through
	// activity.TAG.
	protected String TAG = "CameraActionExecutionActivity";
	
	protected ImageView shutterEffectView = null;
	
	protected ImageView captureButton;
	protected ImageView flashButton;
	protected ImageView switchButton;
	protected ImageView previewImage;
	
	protected ImageView focusIndicator;
	
	protected SurfaceView surfaceView;
	
	protected PreviewSizeSelector previewSizeSelector;
	protected CameraOrientationHelper orientationHelper;
	
	protected int pictureRotation;
	
	// While true, takePictureOrFocus ignores the shutter; onPictureTaken clears it as its last
	// step.
	protected boolean takingPicture = false;
	
	protected CameraWrapper cameraWrapper;
	
	protected SharedPreferences prefs;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// If the base class is already finishing, setup stops here, which is why onDestroy checks
		// orientationHelper for null.
		if ( isFinishing() )
			return;
		
		// From Honeycomb on, the screen is locked to portrait with its layout; older versions use
		// landscape and the _land layout, and updateFlashIcon picks its icon set by the same
		// version test.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
			setContentView( LayoutIds.activity_camera_action_execution );
		} else {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
			setContentView( LayoutIds.activity_camera_action_execution_land );
		}
		
		// Holds the saved flash mode index for each camera id and the id of the last opened
		// camera.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Initialised here, before onResume builds a PictureFile and saveToFile builds paths from
		// PictureDirectory.getPath.
		PictureDirectory.init(this);
		
        ImageLoaderConfig.initialize(this.getApplicationContext());
		
		
		registerCallbacks();
		
		// initViews has to run before initListeners, which attaches listeners to the buttons that
		// initViews looks up.
		initViews();
		initListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Re-reads the directory's latest file on each resume and reloads the thumbnail from it.
		refreshPictureFile();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The listener was enabled in initViews; disabling it stops orientation callbacks once the
		// activity is gone. A screen closed in onCreate never enabled it.
		if ( orientationHelper != null )
			orientationHelper.disableOrientationListener();
	}
	
	// Looks up the views, creates the camera wrapper, starts orientation tracking and sizes the
	// preview selector from the display; the switch button is disabled when the wrapper reports no
	// front camera.
	private void initViews() {
		surfaceView = (SurfaceView)findViewById( ResourceIds.surface );
		
		shutterEffectView = (ImageView)findViewById( ResourceIds.imageview_shutter_effect );
		
        captureButton = (ImageView)findViewById( ResourceIds.btn_capture );
        switchButton = (ImageView)findViewById( ResourceIds.btn_switch );
        flashButton = (ImageView)findViewById( ResourceIds.btn_flash );
        
        focusIndicator = (ImageView)findViewById( ResourceIds.focus_indicator );
        
        previewImage = (ImageView)findViewById( ResourceIds.image );
        
        
		// 创建CameraWrapper
		cameraWrapper =  new CameraWrapper();
		
		if ( !cameraWrapper.hasFrontCamera() ) {
			switchButton.setEnabled( false );
		}
		
		orientationHelper = new CameraOrientationHelper( this, cameraWrapper );
		orientationHelper.enableOrientationListener();
		
		// Only the ratio of these matters to PreviewSizeSelector: 1280x720 and 720x1280 both give
		// about 1.78.
		int w = getWindowManager().getDefaultDisplay().getWidth();
		int h = getWindowManager().getDefaultDisplay().getHeight();
		previewSizeSelector = new PreviewSizeSelector( w, h );
	}
	
	// Points pictureFile at the directory's newest file, then posts the thumbnail load to the main
	// looper, so it runs after the current lifecycle call returns. An exception while posting is
	// logged, not thrown.
	private void refreshPictureFile() {
		pictureFile = new PictureFile();
		
		try {
			scheduleThumbnailLoad();
		} catch (Exception e) {
			AppLogger.error( TAG, Log.getStackTraceString( e ) );
		}
	}
	
	private void scheduleThumbnailLoad() {
		Handler handler = new Handler( getMainLooper() );
		handler.post( new ThumbnailLoader(this) );
	}
	
	// Rotates about the centre; for 90 or 270 degrees a 100x60 bitmap comes back as 60x100. When a
	// new bitmap is made, the input is recycled, so callers must use only the returned one.
	Bitmap rotateBitmap( Bitmap bitmap, int rotation ) {
		Matrix matrix = new Matrix();
		matrix.setRotate( rotation, bitmap.getWidth() * 0.5f, bitmap.getHeight() * 0.5f );

		Bitmap rotated = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true );

		// createBitmap can hand back the same object; recycling it then would destroy the result.
		if (rotated != bitmap) {
			bitmap.recycle();
			bitmap = rotated;
		}
		
		return bitmap;
	}
	
	private void initListeners() {
		cameraSelectionListener = new CameraSelectionHandler(this);
       
        captureButton.setOnTouchListener( new ShutterTouchListener(this) );
        switchButton.setOnClickListener( new SwitchClickListener(this) );
        flashButton.setOnClickListener( new FlashClickListener(this) );
        previewImage.setOnClickListener( new ThumbnailClickListener(this) );
	}
	
	// On shutter release: with auto focus available and no continuous-video focus, it only starts
	// a focus pass, whose outcome goes to AutoFocusListener; otherwise it captures at once.
	// Nothing happens while takingPicture is set or no camera is open.
	protected void takePictureOrFocus() {
		if ( !takingPicture ) {
			if ( cameraWrapper != null && cameraWrapper.getCamera() != null ) {
				
				if ( !continuousVideoSupported && autoFocusSupported ) {
					startAutoFocus();
				} else {
					takePicture();
				}
			}
		}
	}
	
	// Plays the shutter animation on the overlay view, with OverlayAnimationListener attached to
	// it.
	protected void playShutterEffect() {
		Animation anim = AnimationUtils.loadAnimation( this, Anim.camera_shutter_effect );
		anim.setAnimationListener(new OverlayAnimationListener(this));
		
		shutterEffectView.startAnimation( anim );
	}
	
	// Order matters: saveToFile points pictureFile at the new file before updateThumbnail reads
	// that file's EXIF rotation; a picture that could not be saved keeps the old thumbnail.
	// takingPicture is cleared last.
	protected void onPictureTaken( byte[] data ) {
		System.gc();
		
        boolean saved = saveToFile( data );
        
        // The preview is restarted whether or not the save worked, since the camera stops
        // previewing after a capture.
        restartPreview();
        
        if ( saved ) {
        	updateThumbnail( data );
        }
        
        takingPicture = false;
	}
	
	// Decodes a reduced, rotated copy and passes it to setThumbnail, which keeps its own bitmap,
	// so the decoded one can be recycled here.
	private void updateThumbnail( byte[] data ) {
		Bitmap bitmap = decodeBitmap( data );
		
        if ( bitmap != null ) {
        	setThumbnail( bitmap );
        	bitmap.recycle();
        }
        
        System.gc();
	}
	
	// File names come from PictureFileNamer. A write error is logged and returns false; the file is
	// then not recorded as latest, scanned or broadcast.
	private boolean saveToFile( byte[] data ) {
        File file = new File( PictureDirectory.getPath(), PictureFileNamer.generateFileName() );
        
        try {
            FileOutputStream fos = new FileOutputStream( file );
            
            fos.write( data );
            fos.close();
        } catch (Exception e) {
        	AppLogger.error( TAG, Log.getStackTraceString( e ) );
        	return false;
        }

        pictureFile.setFile( file );
		
        // Asks the media scanner to index the new file; null mime types let the scanner work the
        // type out from the file, and MediaScanListener receives the result.
        MediaScannerConnection.scanFile( this,
						   new String[]{ file.getAbsolutePath() }, 
						   null, // mimetypes
						   new MediaScanListener(this) );
    	
    	// The new-picture broadcast is sent under both action names, each carrying the file's URI.
    	this.sendBroadcast( new Intent( "android.hardware.action.NEW_PICTURE", Uri.fromFile( file ) ) );
    	this.sendBroadcast( new Intent( "com.android.camera.NEW_PICTURE", Uri.fromFile( file ) ) );
    	return true;
	}
	
	void setThumbnail( Bitmap bitmap ) {
		// 90x90 thumbnail, scaled and centre-cropped to a square. A 90x90 bitmap comes back as
		// itself, so it is copied: callers recycle the bitmap they pass.
		int size = 90;
		Bitmap thumbnail = ThumbnailUtils.extractThumbnail( bitmap, size, size );
		if ( thumbnail == bitmap && bitmap != null ) {
			thumbnail = bitmap.copy( bitmap.getConfig(), false );
		}
		
		previewImage.setImageBitmap( thumbnail );
		previewImage.setVisibility( View.VISIBLE );
	}
	
	// Decodes at one eighth of the width and height, so a 3264x2448 shot gives 408x306, and sets
	// inPurgeable on the pixel data. Running out of memory is logged and gives null. The rotation
	// comes from pictureFile's EXIF data, so pictureFile must already point at the file these
	// bytes were written to.
	private Bitmap decodeBitmap( byte[] data ) {
		AppLogger.debug( TAG, "system clock 0:" + SystemClock.currentThreadTimeMillis() );
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inSampleSize = 8;		
		
		Bitmap bitmap = null;
		
		try {
			bitmap = BitmapFactory.decodeByteArray( data, 0, data.length, options );
		} catch (OutOfMemoryError e) {
			AppLogger.error( TAG, Log.getStackTraceString( e ) );
			AppLogger.debug( TAG, "load thumbnail out of memory" );
		}
		
		int degree = readExifRotation();
		if ( degree != 0 && bitmap != null ) {
			bitmap = rotateBitmap( bitmap, degree );
		}
		
		return bitmap;
	}
	
	// Replaced in refreshPictureFile and updated by saveToFile; readExifRotation and
	// ThumbnailLoader read it, so it has to be set before either runs.
	PictureFile pictureFile = null;
	
	// Maps the EXIF orientation of pictureFile to degrees: no tag, 0 or 1 gives 0, 3 gives 180, 6
	// gives 90 and 8 gives 270. Mirrored values and read errors give 0.
	int readExifRotation() {
		int degrees = 0;
		
		ExifInterface exif;
		try {
			exif = new ExifInterface( pictureFile.getFile().getAbsolutePath() );

			String orientation_s = exif.getAttribute( ExifInterface.TAG_ORIENTATION );
			AppLogger.debug( TAG, "exif orientation_s=" + orientation_s );
			if ( orientation_s == null || orientation_s.equals( "0" ) || orientation_s.equals( "1" ) ) {
				degrees = 0;
			} else if ( orientation_s.equals( "3" ) ) {
				degrees = 180;
			} else if ( orientation_s.equals( "6" ) ) {
				degrees = 90;
			} else if ( orientation_s.equals( "8" ) ) {
				degrees = 270;
			} else {
				AppLogger.error( TAG, "    unsupported exif orientation: " + orientation_s );
				degrees = 0;
			}
			
			AppLogger.debug( TAG, "    exif orientation: " + degrees );
		} catch (IOException e) {
			AppLogger.error( TAG, "exif orientation ioexception" );
			AppLogger.error( TAG, Log.getStackTraceString( e ) );
		}
		
		// Adding 0 and taking the value mod 360 leaves 0, 90, 180 or 270 unchanged.
		degrees = ( degrees + 0 ) % 360;
		
		return degrees;
	}
	
	// Shared with AutoFocusMoveListener: set when continuous focus starts moving and cleared when
	// it stops, so a stop can tell a finished move from one with no start.
	boolean focusing = false;
	
	// Shows the in-progress indicator and starts a single focus pass; AutoFocusListener receives
	// its outcome.
	private void startAutoFocus() {
		if ( this.cameraWrapper != null ) {
			focusIndicator.setVisibility( View.VISIBLE );
			focusIndicator.setImageResource( Drawable.ic_camera_auto_focus );
			
			this.cameraWrapper.autoFocus( new AutoFocusListener(this) );
		}
	}
	
	// Cancels a pending focus pass, then resets the indicator icon and hides it.
	protected void stopAutoFocus() {
		if ( this.cameraWrapper != null ) {
			cameraWrapper.cancelAutoFocus();		
			
			focusIndicator.setImageResource( Drawable.ic_camera_auto_focus );
			focusIndicator.setVisibility( View.GONE );
		}
	}
	
	// Filled by detectCameraFeatures for the open camera; these flags choose the focus mode to
	// apply and whether the shutter focuses before capturing.
	private String continuousVideoMode;
	private boolean continuousVideoSupported = false;
	
	private boolean autoFocusSupported = false;
	
	// Prefers continuous-video focus, which from Jelly Bean on also registers the move callback
	// that drives the indicator. Next it tries auto focus, and otherwise the camera's first listed
	// mode. It relies on detectCameraFeatures having run for the current camera.
	protected void applyFocusMode() {
		
		if ( cameraWrapper != null  ) {
			if ( continuousVideoSupported ) {
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
					cameraWrapper.setFocusMode( continuousVideoMode );
					cameraWrapper.setAutoFocusMoveCallback( new AutoFocusMoveListener(this) );
				}
			} else if ( autoFocusSupported ) {
				cameraWrapper.setFocusMode( Camera.Parameters.FOCUS_MODE_AUTO );
			} else {
				// use the first supported focus mode
				cameraWrapper.setFocusMode( cameraWrapper.getFocusModeAt( 0 ) );
			}
		}
	}
	
	// Supported flash modes of the current camera in off, on, auto order; flashModeIndex points
	// into it and is stored per camera id.
	private List<String> flashModes;
	
	private int flashModeIndex = 0;
	
	// The icon is updated only when the camera accepted the mode, so a rejected mode leaves the
	// previous icon.
	protected void applyFlashMode() {
		
		if ( cameraWrapper != null ) {
			if ( flashModes != null && !flashModes.isEmpty() ) {
				String flashMode = flashModes.get( flashModeIndex );
				
				if ( cameraWrapper.setFlashMode( flashMode ) ) {
					updateFlashIcon( flashMode );
				};
			}
		}
	}
	
	protected abstract void stopFocusAndTakePicture();
	protected abstract void takePicture();
	protected abstract void switchCamera();
	
	protected abstract void applyPreviewSettings();
	protected abstract void applyPictureSettings();
	
	// Order: focus and flash first, then JPEG format at quality 90, no colour effect and auto
	// white balance, then the subclass preview and picture settings. Nothing happens before the
	// wrapper exists.
	protected void resetCameraSettings() {
		if ( cameraWrapper == null )
			return;
		
		applyFocusMode();
		applyFlashMode();
		
		cameraWrapper.setPictureFormatJpeg();
		cameraWrapper.setJpegQuality( 90 );
		cameraWrapper.setColorEffect( Camera.Parameters.EFFECT_NONE );
		cameraWrapper.setWhiteBalance( Camera.Parameters.WHITE_BALANCE_AUTO );
		
		applyPreviewSettings();
		applyPictureSettings();		
	}
	
	// Advances the index with wraparound, so with off, on and auto an index of 2 goes back to 0,
	// and saves it under the current camera's key. The mode itself is not applied here.
	final void nextFlashMode() {
		if ( flashModes != null ) {
			flashModeIndex ++;
			if ( flashModeIndex >= flashModes.size() ) {
				flashModeIndex = 0;
			}
			
	    	SharedPreferences.Editor editor = prefs.edit();
	    	editor.putInt( flashModeKey( cameraWrapper.getCameraId() ), flashModeIndex );
	    	editor.commit();
		}
	}
	
	// A null mode disables the button and shows the disabled icon. Off, on and auto get matching
	// icons, from the _land set before Honeycomb to fit the landscape layout. Any other mode
	// string leaves the icon unchanged.
	private void updateFlashIcon( String curMode ) {
		//Set icon according to current flash mode  
		if ( curMode == null ) {
			flashButton.setEnabled( false );
			
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
				flashButton.setImageResource( Drawable.ic_flash_disable );
			} else {
				flashButton.setImageResource( Drawable.ic_flash_disable_land );
			}
		} else {
			flashButton.setEnabled( true );
			
	    	if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
	    		if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_OFF ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_off_normal );
	    		} else if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_ON ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_on_normal );
	    		} else if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_AUTO ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_auto_normal );
	    		}
	    	} else {
	    		if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_OFF ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_off_normal_land );
	    		} else if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_ON ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_on_normal_land );
	    		} else if ( curMode.equalsIgnoreCase( Camera.Parameters.FLASH_MODE_AUTO ) ) {
	    			flashButton.setImageResource( Drawable.ic_flash_auto_normal_land );
	    		}
	    	}			
		}
	}
	
	// Opens ImagePagerActivity with every file URI in the picture directory and the position of
	// the latest file; a null list shows the no-storage toast instead.
	final void openGallery() {
		String path_s = PictureDirectory.getPath();
		
        String[] uris = FileUtils.listFileUris( path_s );
        if ( uris != null ) {
        	int idx = FileUtils.getLatestIndex( path_s );
        	
			Intent intent = new Intent( this, ImagePagerActivity.class );
			intent.putExtra( "com.vtinkers.easyclick.gallery.IMAGES", uris );
			intent.putExtra( "com.vtinkers.easyclick.gallery.IMAGE_POSITION", idx );
			startActivity( intent );
        } else {
        	Toast.makeText( this, StringIds.error_no_sdcard_for_picture, Toast.LENGTH_SHORT ).show();
        }
	}
	
	// The action field has to hold a TakePictureAction, or the cast throws. The action gets this
	// activity and a TakePictureRequestListener bound to it.
	private void registerCallbacks() {
		TakePictureAction action = (TakePictureAction) this.action;
		action.setActivity( this );
		action.setPictureListener( new TakePictureRequestListener( this ) );
	}
	
	// Set to a CameraSelectionHandler in initListeners; its onCameraOpened runs the per-camera
	// setup.
	protected CameraOpenedListener cameraSelectionListener;

	protected abstract void restartPreview();

	// Restores the saved index for this camera, or 0 when the -1 default shows none was saved. It
	// then rebuilds the list from the supported off, on and auto modes. The icon shows the first
	// listed mode; applyFlashMode later sets the icon for the mode at the restored index.
	final void loadFlashModes() {
		
		if ( cameraWrapper != null ) {
	    	int v = prefs.getInt( flashModeKey( cameraWrapper.getCameraId() ), -1 );
	    	if ( v == -1 ) {
	    		flashModeIndex = 0;
	    	} else {
	    		flashModeIndex = v;
	    	}
	    	
	    	if ( flashModes == null ) {
	    		flashModes = new ArrayList<String>();
	    	} else {
	    		flashModes.clear();
	    	}
			if ( cameraWrapper.isFlashModeSupported( Camera.Parameters.FLASH_MODE_OFF ) ) {
				flashModes.add( Camera.Parameters.FLASH_MODE_OFF );
			}
			if ( cameraWrapper.isFlashModeSupported( Camera.Parameters.FLASH_MODE_ON ) ) {
				flashModes.add( Camera.Parameters.FLASH_MODE_ON );
			}
			if ( cameraWrapper.isFlashModeSupported( Camera.Parameters.FLASH_MODE_AUTO ) ) {
				flashModes.add( Camera.Parameters.FLASH_MODE_AUTO );
			}
			
			if ( flashModes.isEmpty() ) {
				updateFlashIcon( null );
			} else {
				updateFlashIcon( flashModes.get( 0 ) );
			}
		}
	}
	
	// Records whether the open camera supports continuous-video focus and auto focus. Below Jelly
	// Bean the continuous-video flag keeps its earlier value, which starts false.
	final void detectCameraFeatures() {
		if ( cameraWrapper != null ) {
			// check if FOCUS_MODE_CONTINUOUS_VIDEO is supported
    		
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				continuousVideoMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    			if ( cameraWrapper.isFocusModeSupported( continuousVideoMode ) ) {
    				continuousVideoSupported = true;
    			} else {
    				continuousVideoSupported = false;
    			}
    		}
    		
    		// check if FOCUS_MODE_AUTO is supported
    		if ( cameraWrapper.isFocusModeSupported( Camera.Parameters.FOCUS_MODE_AUTO ) ) {
    			autoFocusSupported = true;
    		} else {
    			autoFocusSupported = false;
    		}
		}
	}
	
	// One preference key per camera, for example camera 1 gives flash_value_1.
	public static String flashModeKey( int camera_id ) {
		return "flash_value_" + camera_id;
	}
}
