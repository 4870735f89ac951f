/*
 * Tap handler for the selection bar's back text; it returns the execution screen to normal mode
 * and shows the action bar again.
 */
package com.cyviren.easyclick.action.favoritedial;

import android.view.View;

class ExitSelectionListener implements View.OnClickListener {
    final FavoriteDialExecutionActivity activity;

    ExitSelectionListener(FavoriteDialExecutionActivity favoriteDialExecutionActivity) {
        activity = favoriteDialExecutionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.exitSelectionMode();
    }
}
