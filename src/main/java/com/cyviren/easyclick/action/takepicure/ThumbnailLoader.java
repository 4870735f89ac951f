/*
 * Shows the latest picture as a thumbnail, run on the main thread after each resume. It reads
 * activity.pictureFile, decodes the file at one eighth size, rotates it by its EXIF orientation
 * and passes it to setThumbnail; with no file, the thumbnail view is hidden.
 */
package com.cyviren.easyclick.action.takepicure;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.cyviren.util.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ThumbnailLoader implements Runnable {
	final CameraActionActivity activity;
	
	ThumbnailLoader( CameraActionActivity activity ) {
		this.activity = activity;  
	}
	
	@Override
	public void run() {
		File file = activity.pictureFile.getFile();
		if ( file == null ) {
			activity.previewImage.setVisibility( View.GONE );
		} else {
			Bitmap bitmap = null;
			
			try {
				FileInputStream is = new FileInputStream( file );
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				bitmap = BitmapFactory.decodeStream( is, null, options );
				
				is.close();
				
			} catch ( FileNotFoundException e ) {
				AppLogger.error( activity.TAG, Log.getStackTraceString( e ) );
			} catch (IOException e) {
				AppLogger.error( activity.TAG, Log.getStackTraceString( e ) );
			} catch ( OutOfMemoryError e ) {
				AppLogger.error( activity.TAG, Log.getStackTraceString( e ) );
			}
			
			
			// A failed decode leaves bitmap null; the rotation is still read but is not applied.
			int degree = activity.readExifRotation();
			if ( degree != 0 && bitmap != null ) {
				bitmap = activity.rotateBitmap( bitmap, degree );
			}
			
			activity.previewImage.setImageBitmap( bitmap );
			activity.previewImage.setVisibility( View.VISIBLE );
			
			// setThumbnail keeps its own bitmap, so the decoded one can be recycled right after.
			activity.setThumbnail( bitmap );
			if ( bitmap != null ) {
				bitmap.recycle();
			}
			System.gc();
			
			activity.previewImage.setVisibility( View.VISIBLE );
		}
	}
}
