/*
 * Runnable posted on a selection change; on the main thread it scrolls to the session's current
 * index and marks that row.
 */
package com.cyviren.easyclick.action.favoritedial;

class ScrollToSelectionTask implements Runnable {
    final FavoriteChangeListener listener;

    ScrollToSelectionTask(FavoriteChangeListener favoritesChangeListener) {
        listener = favoritesChangeListener;
    }

    @Override
    public void run() {
        listener.activity.scrollToSelection();
    }
}
