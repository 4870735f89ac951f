/*
 * Click handler for the gallery thumbnail on the camera screen; it only forwards to the activity's
 * openGallery.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener
{
    final CameraActionActivity activity;

    ThumbnailClickListener(final CameraActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Every click opens the gallery; the clicked view is ignored.
        activity.openGallery();
    }
}
