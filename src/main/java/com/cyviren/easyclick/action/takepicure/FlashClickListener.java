/*
 * Flash button handler: each click has the activity step to its next flash mode and then apply it,
 * and it keeps no state beyond that activity.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;

/**
 * Each click cycles the flash mode rather than taking a picture.
 */
class FlashClickListener implements View.OnClickListener
{
    final CameraActionActivity activity;

    FlashClickListener(final CameraActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Advances the flash mode first so the apply step uses the new one.
        activity.nextFlashMode();
        activity.applyFlashMode();
    }
}
