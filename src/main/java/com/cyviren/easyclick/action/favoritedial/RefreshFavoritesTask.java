package com.cyviren.easyclick.action.favoritedial;

// The RefreshFavoritesTask implements a simple task run that is activated as right after the
// callback onStart()
class RefreshFavoritesTask implements Runnable {
    final FavoriteChangeListener listener;

    RefreshFavoritesTask(FavoriteChangeListener favoritesChangeListener) {
        listener = favoritesChangeListener;
    }

    @Override
    public void run() {
        // Runs on the main thread and rebuilds the favorites list from the session's current
        // results.
        listener.activity.refreshList();
    }
}
