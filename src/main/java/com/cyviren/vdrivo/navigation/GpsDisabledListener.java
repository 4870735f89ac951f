/*
 * Starts navigation on the original NavigatorApp, reached through the GpsCheckListener that
 * created it, once the no-GPS prompt finishes. A disabled GPS therefore delays navigation but does
 * not cancel it.
 */
package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.location.Coordinates;

class GpsDisabledListener implements TtsCallback
{
    final GpsCheckListener owner;
    private final String location;
    private final Coordinates destination;

    GpsDisabledListener(GpsCheckListener owner, String location, Coordinates destination)
    {
        this.owner = owner;
        this.location = location;
        this.destination = destination;
    }

    @Override
    public void onComplete()
    {
        this.owner.owner.startNavigation(this.location, this.destination);
    }
}
