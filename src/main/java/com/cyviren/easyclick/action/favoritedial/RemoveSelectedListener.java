/*
 * Removes every checked favorite from the action by name, then leaves selection mode and rebuilds
 * the list from the session.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;

import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;

class RemoveSelectedListener implements View.OnClickListener {
    final FavoriteDialExecutionActivity activity;

    RemoveSelectedListener(FavoriteDialExecutionActivity executionActivity) {
        activity = executionActivity;
    }

    @Override
    public void onClick(View view) {
        FavoriteDialAction dialAction = (FavoriteDialAction) activity.action;
        for (FavoriteEntry entry : activity.contactEntries) {
            if (entry.selected) {
                dialAction.removeFavorite(entry.contactName);
            }
        }
        // Selection mode is left before the rebuild, so the redrawn rows are drawn in normal mode
        // without checkboxes.
        activity.exitSelectionMode();
        activity.refreshList();
    }
}
