package com.cyviren.easyclick.action.takepicure;

import android.view.View;
import android.widget.AdapterView;

// Manage the action after clicking each image in the album.
class ImageItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageGridActivity activity;

    ImageItemClickListener(final ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The grid position is also the index into imageUrls used by ImageGridAdapter.
        activity.openPager(position);
    }
}
