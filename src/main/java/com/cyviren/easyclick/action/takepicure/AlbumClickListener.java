/*
 * Opens the activity's album on a tap.
 */
package com.cyviren.easyclick.action.takepicure;

import android.view.View;

class AlbumClickListener implements View.OnClickListener
{
    final ImagePagerActivity activity;

    AlbumClickListener(final ImagePagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each click opens the album, whatever view was clicked.
        activity.openAlbum();
    }
}
