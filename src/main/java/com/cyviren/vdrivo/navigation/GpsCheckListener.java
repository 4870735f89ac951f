/*
 * Runs when the set-destination announcement finishes speaking, and first sets the shared
 * checkingGps flag. If GPS is enabled, navigation starts at once. Otherwise it reports code 4 to
 * statusReporter and speaks the no-GPS prompt. Navigation then starts anyway when that prompt
 * ends, through GpsDisabledListener, which carries the same place name and coordinates.
 */
package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.location.Coordinates;

class GpsCheckListener implements TtsCallback
{
    final NavigatorApp owner;
    private final String location;
    /**
     * The coordinates navigated to, passed on to startNavigation with the place's name.
     */
    private final Coordinates destination;

    GpsCheckListener(NavigatorApp owner, String location, Coordinates destination)
    {
        this.owner = owner;
        this.location = location;
        this.destination = destination;
    }

    @Override
    public void onComplete()
    {
        NavigatorApp.checkingGps = true;
        if (this.owner.isGpsEnabled())
        {
            this.owner.startNavigation(this.location, this.destination);
        }
        else
        {
            this.owner.statusReporter.report(4);
            this.owner.voicePlayer.speakResource(ResourceIds.tts_no_gps, new GpsDisabledListener(this, this.location,
                    this.destination));
        }
    }
}
