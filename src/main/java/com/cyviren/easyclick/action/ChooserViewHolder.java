/*
 * Cached icon and title views of one chooser grid cell, stored as the cell's tag so that recycling
 * skips the lookups.
 */
package com.cyviren.easyclick.action;

import android.widget.ImageView;
import android.widget.TextView;

final class ChooserViewHolder 
{
    public ImageView icon;
    public TextView name;
    final ActionChooserAdapter owner;
    
    ChooserViewHolder(ActionChooserAdapter owner)
    {
        this.owner = owner;
    }
}
