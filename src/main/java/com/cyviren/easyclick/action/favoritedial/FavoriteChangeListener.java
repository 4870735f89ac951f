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
     * Both events are posted to the main looper. A ready list is rebuilt; a selection change only
     * reapplies the scroll and selection.
     */
    @Override
    public void onListReady() {
        new Handler(activity.getMainLooper()).post(new RefreshFavoritesTask(this));
    }

    @Override
    public void onSelectionChanged() {
        new Handler(activity.getMainLooper()).post(new ScrollToSelectionTask(this));
    }
}
