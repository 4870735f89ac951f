/*
 * Opens the settings screen on top of the zoro activity when the settings icon is tapped.
 */
package com.cyviren.easyclick.ui.zoro;

import android.content.Intent;
import android.view.View;

import com.cyviren.easyclick.setting.SettingActivity;

class OpenSettingsClickListener implements View.OnClickListener {
    final ZoroMainActivity activity;

    OpenSettingsClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
