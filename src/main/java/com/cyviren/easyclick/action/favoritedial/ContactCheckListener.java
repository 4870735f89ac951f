/*
 * Copies a row's checkbox state into the entry at the same position in contactEntries;
 * RemoveSelectedListener later reads those entries to decide which favorites to remove.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.widget.CompoundButton;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FavoriteContactAdapter adapter;
    private final int position;

    ContactCheckListener(FavoriteContactAdapter favoriteContactAdapter, int i) {
        adapter = favoriteContactAdapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.activity.contactEntries.get(position).selected = isChecked;
    }
}
