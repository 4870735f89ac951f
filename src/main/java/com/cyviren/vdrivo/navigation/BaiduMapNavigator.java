/*
 * Starts navigation in the com.baidu.BaiduMap package by building a baidumap navi URI and passing
 * it to the inherited startApp.
 */
package com.cyviren.vdrivo.navigation;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.Coordinates;

/**
 * Baidu Maps: navigation through the baidumap://map/navi URI.
 */
class BaiduMapNavigator extends NavigatorApp
{
    BaiduMapNavigator(Context context, TtsPlayerBase voicePlayer, StatusReporter statusReporter)
    {
        super(context, "com.baidu.BaiduMap", voicePlayer, statusReporter);
    }

    @Override
    protected void startNavigation(String location, Coordinates destination)
    {
        // Only the coordinates and this app's package name go into the URI; the location name is
        // not used.
        startApp("baidumap://map/navi?location=" + destination.getLatitude() + "," + destination.getLongitude()
                + "&src=" + this.context.getPackageName());
    }
}
