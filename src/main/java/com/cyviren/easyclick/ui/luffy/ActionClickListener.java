/*
 * Runs the action at the index captured when the car-mode pages were built; that index is the
 * action's position in the activity's actions list.
 */
package com.cyviren.easyclick.ui.luffy;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    private final int position;

    ActionClickListener(LuffyMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        activity.actions.get(position).execute();
    }
}
