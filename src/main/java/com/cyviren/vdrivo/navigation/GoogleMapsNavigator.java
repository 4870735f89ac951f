/*
 * Starts turn-by-turn guidance in the com.google.android.apps.maps package by passing a
 * google.navigation URI to the inherited startApp.
 */
package com.cyviren.vdrivo.navigation;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.Coordinates;

/**
 * Google Maps: turn-by-turn navigation through its google.navigation URI.
 */
class GoogleMapsNavigator extends NavigatorApp
{
    GoogleMapsNavigator(Context context, TtsPlayerBase voicePlayer, StatusReporter statusReporter)
    {
        super(context, "com.google.android.apps.maps", voicePlayer, statusReporter);
    }

    @Override
    protected void startNavigation(String location, Coordinates destination)
    {
        // For 31.23, 121.47 the URI is google.navigation:q=31.23,121.47; the location name is
        // dropped.
        startApp("google.navigation:q=" + destination.getLatitude() + "," + destination.getLongitude());
    }
}
