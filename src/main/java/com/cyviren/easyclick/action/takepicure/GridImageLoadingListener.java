/*
 * Image-loader listener for grid thumbnails whose callbacks are all empty, so attaching it changes
 * nothing in the UI when a load starts, fails or completes.
 */
package com.cyviren.easyclick.action.takepicure;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// Manage the UI process when to load the thumbnail.
// Not used now.
class GridImageLoadingListener extends SimpleImageLoadingListener
{
    /**
     * References the adapter that created it; getView makes a new instance for every bind.
     */
    final ImageGridAdapter adapter;

    GridImageLoadingListener(final ImageGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * No placeholder, spinner or message is set for a thumbnail at any of these three points.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
    }
}
