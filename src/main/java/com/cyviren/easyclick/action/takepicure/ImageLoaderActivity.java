/*
 * Base activity that gives subclasses the shared ImageLoader singleton as a field.
 */
package com.cyviren.easyclick.action.takepicure;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class ImageLoaderActivity extends Activity
{
    protected ImageLoader imageLoader = ImageLoader.getInstance();
}
