/*
 * A long press on a name row starts selection mode with only that row checked.
 */
package com.cyviren.easyclick.action.favoritedial;

import com.cyviren.easyclick.ui.OnItemLongClickListener;

class ItemLongPressListener implements OnItemLongClickListener {
    final FavoriteDialExecutionActivity activity;

    ItemLongPressListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public void onItemLongClick(int position) {
        // enterSelectionMode first rebuilds every entry as unchecked, so the pressed entry must be
        // marked after it, not before.
        activity.enterSelectionMode();
        activity.contactEntries.get(position).selected = true;
        activity.adapter.notifyDataSetChanged();
    }
}
