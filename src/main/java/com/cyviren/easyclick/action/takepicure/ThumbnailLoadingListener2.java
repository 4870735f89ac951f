package com.cyviren.easyclick.action.takepicure;

import android.graphics.Bitmap;
import android.view.View;

// Manage the UI process when to load the thumbnail.
// Not used now.
class ThumbnailLoadingListener2 extends com.b.a.b.f.d
{
    /**
     * References the adapter that created it; getView makes a new instance for every bind.
     */
    final ImageGridAdapter adapter;

    ThumbnailLoadingListener2(final ImageGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view)
    {
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b failReason)
    {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage)
    {
    }
}
