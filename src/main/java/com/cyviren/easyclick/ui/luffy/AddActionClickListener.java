/*
 * Opens the action chooser for a result under request code 4000;
 * LuffyMainActivity.onActivityResult checks that same code before adding the chosen action to the
 * hub.
 */
package com.cyviren.easyclick.ui.luffy;

import android.content.Intent;
import android.view.View;

import com.cyviren.easyclick.action.ActionChooserActivity;

class AddActionClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    AddActionClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActionChooserActivity.class);
        activity.startActivityForResult(intent, 4000);
    }
}
