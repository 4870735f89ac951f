package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.ResourceIds;
import com.cyviren.vdrivo.location.Coordinates;

class GpsCheckListener implements TtsCallback
{
    final NavigatorApp owner;
    private final String destination;
    /**
     * Holds the last known location that is passed on to startNavigation.
     */
    private final Coordinates callback;

    GpsCheckListener(NavigatorApp owner, String destination, Coordinates callback)
    {
        this.owner = owner;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public void onComplete()
    {
        // This is set before the GPS check, so isActive can be true while the no-GPS prompt plays.
        NavigatorApp.checkingGps = true;
        if (this.owner.isGpsEnabled())
        {
            this.owner.startNavigation(this.destination, this.callback);
        }
        else
        {
            // Without GPS, the status is reported and a prompt is played, and navigation still
            // starts once the prompt finishes.
            this.owner.statusReporter.report(4);
            this.owner.voicePlayer.speakResource(ResourceIds.tts_no_gps, new GpsDisabledListener(this, this.destination,
                    this.callback));
        }
    }
}
