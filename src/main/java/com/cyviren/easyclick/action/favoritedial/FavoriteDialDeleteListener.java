/*
 * Handles swipe deletion in the favorite-dial settings list by removing each swiped contact from
 * both the action's favorites and the activity's contact list, then refreshing the adapter.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.widget.ListView;

import com.cyviren.easyclick.ui.DismissCallbacks;
import com.cyviren.vdrivo.action.favoritedial.FavoriteDialAction;

class FavoriteDialDeleteListener implements DismissCallbacks {
    final FavoriteDialSettingActivity activity;

    FavoriteDialDeleteListener(FavoriteDialSettingActivity a) {
        activity = a;
    }

    @Override
    public boolean canDismiss(int position) {
        // Only rows backed by an entry in the contact list can be swiped away.
        return position < activity.contacts.size();
    }

    @Override
    public void onDismiss(ListView listView, int[] reverseSortedPositions) {

        // Positions arrive highest first, so each removal leaves the lower indices valid; for [3,
        // 1], removing 3 leaves index 1 pointing at the same contact.
        for (int position : reverseSortedPositions) {
            ((FavoriteDialAction) (activity.action)).removeFavorite(activity.contacts.get(position).getName());
            activity.contacts.remove(position);
        }

        // One refresh after the whole batch, not one per row.
        activity.adapter.notifyDataSetChanged();

    }
}
