/*
 * Tap handler for the execution screen's add image; it opens the contact picker, and the picked
 * contact becomes a new favorite.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;

class AddContactListener implements View.OnClickListener {
    final FavoriteDialExecutionActivity activity;

    AddContactListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.launchContactPicker();
    }
}
