/*
 * Tap handler for the settings list's footer button; it opens the contact picker, and the picked
 * name is added as a favorite.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;

class AddFavoriteClickListener implements View.OnClickListener {
    final FavoriteDialSettingActivity activity;

    AddFavoriteClickListener(FavoriteDialSettingActivity favoriteDialSettingActivity) {
        activity = favoriteDialSettingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.launchContactPicker();
    }
}
