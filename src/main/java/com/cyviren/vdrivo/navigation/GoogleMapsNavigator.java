package com.cyviren.vdrivo.navigation;

import android.content.Context;

import com.cyviren.tts.TtsPlayerBase;
import com.cyviren.vdrivo.common.StatusReporter;
import com.cyviren.vdrivo.location.GeoPoint2;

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
    protected void startNavigation(String location, GeoPoint2 destination)
    {
        startApp("google.navigation:q=" + destination.getLatitude() + "," + destination.getLongitude());
    }
}
