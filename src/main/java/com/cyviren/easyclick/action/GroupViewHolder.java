/*
 * Cached icon and title views of one group editor row, kept as the row's tag.
 */
package com.cyviren.easyclick.action;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder 
{
    public ImageView icon;
    public TextView name;
    final GroupActionAdapter owner;
    
    GroupViewHolder(GroupActionAdapter owner)
    {
        this.owner = owner;
    }
}
