package com.cyviren.easyclick.action.favoritedial;

import android.os.Handler;

import com.cyviren.vdrivo.action.favoritedial.FavoriteDialListener;

//This listener listens to FavoriteDialAction events.
class FavoriteChangeListener implements FavoriteDialListener {
    final FavoriteDialExecutionActivity activity;

    FavoriteChangeListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    /**
     * Both events are posted to the main looper. Start rebuilds the list; stop only reapplies the
     * scroll and selection.
     */
    @Override
    public void onStart() {
        new Handler(activity.getMainLooper()).post(new RefreshFavoritesTask(this));
    }

    @Override
    public void onStop() {
        new Handler(activity.getMainLooper()).post(new ScrollToSelectionTask(this));
    }
}
