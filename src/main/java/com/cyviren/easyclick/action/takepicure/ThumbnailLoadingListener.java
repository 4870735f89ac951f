package com.cyviren.easyclick.action.takepicure;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Drives the page spinner: the two-argument overload shows it, and the failure and loaded-bitmap
 * overloads hide it.
 */
class ThumbnailLoadingListener extends com.b.a.b.f.d {
	final ImagePagerAdapter owner;
	private final ProgressBar progressBar;

	ThumbnailLoadingListener(ImagePagerAdapter owner,
			ProgressBar spinner) {
		this.owner = owner;
		progressBar = spinner;
	}

	@Override
	public void a( String imageUri, View view ) {
		progressBar.setVisibility( View.VISIBLE );
	}

	@Override
	public void a( String imageUri, View view, com.b.a.b.a.b failReason ) {
		String message = null;
		switch ( failReason.a() ) {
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
	public void a( String imageUri, View view, Bitmap loadedImage ) {
		progressBar.setVisibility( View.GONE );
	}
}
