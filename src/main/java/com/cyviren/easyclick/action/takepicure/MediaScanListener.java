package com.cyviren.easyclick.action.takepicure;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Called when a media scan completes; does nothing by now.
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    final CameraActionActivity activity;

    MediaScanListener(final CameraActionActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Invoked once per scanned file after MediaScannerConnection finishes indexing that path.
     */
    @Override
    public void onScanCompleted(String path, Uri uri)
    {
    }
}
