package com.cyviren.easyclick.action.takepicure;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

// Manage the UI process when to show the progress of loading thumbnail.
// Not used now.
class ThumbnailProgressListener implements ImageLoadingProgressListener
{
    /**
     * getView creates one of these per bind, each holding that adapter.
     */
    final ImageGridAdapter adapter;

    ThumbnailProgressListener(final ImageGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total)
    {
    }
}
