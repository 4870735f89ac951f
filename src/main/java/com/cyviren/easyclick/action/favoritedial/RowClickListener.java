/*
 * In selection mode a tap anywhere on a row toggles its checkbox, and the checkbox listener then
 * copies the new state into the entry.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;
import android.widget.CheckBox;

class RowClickListener implements View.OnClickListener {
    final FavoriteContactAdapter adapter;
    private final CheckBox checkBox;

    RowClickListener(FavoriteContactAdapter favoriteContactAdapter, CheckBox checkBox) {
        adapter = favoriteContactAdapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
    }
}
