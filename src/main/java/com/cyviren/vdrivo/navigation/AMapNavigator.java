/*
 * Starts navigation by building an androidamap navi URI and handing it to the inherited startApp.
 * The constructor passes the given package name up unchanged, so one class can serve more than one
 * package.
 */
package com.cyviren.vdrivo.navigation;

import android.content.Context;
import android.net.Uri;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.Coordinates;

/**
 * The AutoNavi apps (the map app and the car navigator): navigation through the androidamap://navi
 * URI, with the coordinates taken as they are (dev=0).
 */
class AMapNavigator extends NavigatorApp
{
    AMapNavigator(Context context, String packageName, TtsPlayerBase voicePlayer, StatusReporter statusReporter)
    {
        super(context, packageName, voicePlayer, statusReporter);
    }

    @Override
    protected void startNavigation(String location, Coordinates destination)
    {
        // The place name is URI-encoded because it may hold spaces or non-ASCII text; the
        // coordinates are appended in Java's default double formatting.
        startApp("androidamap://navi?sourceApplication=" + this.context.getPackageName()
                + "&poiname=" + Uri.encode(location) + "&lat=" + destination.getLatitude()
                + "&lon=" + destination.getLongitude() + "&dev=0&style=2");
    }
}
