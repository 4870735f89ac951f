package com.cyviren.easyclick.action.takepicure;

import android.view.View;

class ImagePagerBackListener implements View.OnClickListener
{
    final ImagePagerActivity activity;

    ImagePagerBackListener(final ImagePagerActivity activity)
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
