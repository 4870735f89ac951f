/*
 * Switches between checking and unchecking every favorite while in selection mode.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
    final FavoriteDialExecutionActivity activity;

    SelectAllListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public void onClick(View view) {
        // Toggle select all or unselect all.
        activity.allSelected = !activity.allSelected;
        // All entries are rebuilt with the new state, so the first tap after entering selection
        // mode checks every row; the adapter then redraws the checkboxes.
        activity.updateEntrySelection(activity.allSelected);
        activity.adapter.notifyDataSetChanged();
    }
}
