package com.cyviren.easyclick.action.takepicure;

import android.widget.ImageView;

// Holds the image view of a grid item
class ViewHolder
{
    /**
     * Set once per inflated grid item and reused when the view is recycled.
     */
    ImageView imageView;
}
