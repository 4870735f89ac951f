/*
 * Loading listener for one page of the image pager: it shows the page's spinner while an image
 * loads, and on failure turns the loader's fail type into a short toast before it hides the
 * spinner. The owning adapter's activity supplies the toast's context.
 */
package com.cyviren.easyclick.action.takepicure;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Drives the page spinner: onLoadingStarted shows it, and onLoadingFailed and onLoadingComplete
 * hide it.
 */
class PagerImageLoadingListener extends SimpleImageLoadingListener {
	/**
	 * Read only for its activity, which is the context of the failure toast.
	 */
	final ImagePagerAdapter owner;
	private final ProgressBar progressBar;

	PagerImageLoadingListener(ImagePagerAdapter owner,
			ProgressBar spinner) {
		this.owner = owner;
		progressBar = spinner;
	}

	@Override
	public void onLoadingStarted( String imageUri, View view ) {
		progressBar.setVisibility( View.VISIBLE );
	}

	@Override
	public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {
		String message = null;
		// Each known fail type of the FailReason passed in picks a fixed English text.
		switch ( failReason.getType() ) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
			default:
				break;
		}
		Toast.makeText( owner.activity, message, Toast.LENGTH_SHORT ).show();

		progressBar.setVisibility( View.GONE );
	}

	@Override
	public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
		progressBar.setVisibility( View.GONE );
	}
}
