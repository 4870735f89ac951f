/*
 * Asks the activity to delete its current image on a tap.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener
{
    final ImagePagerActivity activity;

    DeleteImageClickListener(final ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each click deletes whichever image the pager currently shows.
        activity.deleteCurrentImage();
    }
}
