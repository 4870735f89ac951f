/*
 * Holds the child views of one recycled shortcut row, so that getView avoids repeated findViewById
 * lookups.
 */
package com.cyviren.easyclick.ui.zoro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public TextView keyView;
    public ImageView icon;
    public TextView nameView;
    public View shortcutLayout;
    public ImageView typeIcon;
    final ShortcutAdapter adapter;
    ViewHolder(ShortcutAdapter shortcutAdapter) {
        adapter = shortcutAdapter;
    }
}
