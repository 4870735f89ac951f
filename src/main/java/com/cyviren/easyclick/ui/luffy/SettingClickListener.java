/*
 * Opens SettingActivity from the action bar's setting button as an ordinary start, with no result
 * returned to the main screen.
 */
package com.cyviren.easyclick.ui.luffy;

import android.content.Intent;
import android.view.View;

import com.cyviren.easyclick.setting.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final LuffyMainActivity activity;

    SettingClickListener(LuffyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
