/*
 * Selects the session result at the tapped row's position. The tap does nothing when there is no
 * session or the position is outside the current results.
 */
package com.cyviren.easyclick.action.favoritedial;

import com.cyviren.easyclick.ui.OnItemClickListener;

class ContactClickListener implements OnItemClickListener {
    final FavoriteDialExecutionActivity activity;

    ContactClickListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.searchResult != null) {
            if (position < 0 || position >= activity.searchResult.getResults().size()) {
                return;
            }

            activity.searchResult.getResults().get(position).select();
        }
    }
}
