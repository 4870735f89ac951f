/*
 * Holds a list row's icon and label views, stored as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.cyviren.easyclick.ui.luffy;

import android.widget.ImageView;
import android.widget.TextView;

final class ActionViewHolder {
    final ActionAdapter adapter;

    public ImageView icon;

    public TextView label;

    ActionViewHolder(ActionAdapter adapter) {
        this.adapter = adapter;
    }
}
