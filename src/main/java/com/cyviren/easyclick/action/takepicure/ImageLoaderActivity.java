package com.cyviren.easyclick.action.takepicure;

import android.app.Activity;

import com.b.a.b.g_2;

public abstract class ImageLoaderActivity extends Activity
{
    /**
     * Every subclass reads imageLoader from here; it is set once at construction.
     */
    protected g_2 imageLoader = g_2.a();
}
