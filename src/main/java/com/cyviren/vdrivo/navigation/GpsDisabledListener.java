package com.cyviren.vdrivo.navigation;

import com.cyviren.tts.TtsCallback;
import com.cyviren.vdrivo.location.Coordinates;

/**
 * Runs after the no-GPS prompt and starts navigation anyway, reaching the app through owner.owner.
 */
class GpsDisabledListener implements TtsCallback
{
    final GpsCheckListener owner;
    private final String destination;
    private final Coordinates callback;

    GpsDisabledListener(GpsCheckListener owner, String destination, Coordinates callback)
    {
        this.owner = owner;
        this.destination = destination;
        this.callback = callback;
    }

    @Override
    public void onComplete()
    {
        this.owner.owner.startNavigation(this.destination, this.callback);
    }
}
