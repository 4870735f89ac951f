/*
 * Shows the shutter effect view only while an animation runs: it becomes visible and is raised
 * above its siblings when the animation starts, and it turns invisible when the animation ends.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;
import android.view.animation.Animation;

// Manage the UI change when shutting a picture
class OverlayAnimationListener implements Animation.AnimationListener
{
    final CameraActionActivity activity;

    OverlayAnimationListener(final CameraActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
        activity.shutterEffectView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        activity.shutterEffectView.setVisibility(View.VISIBLE);
        activity.shutterEffectView.bringToFront();
    }
}
