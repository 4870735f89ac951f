/*
 * Click handler that sends the user from the settings activity to the system accessibility
 * settings.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * OK of the prompt to turn on the notification reader: opens the accessibility settings, where
 * the user enables the reader's service.
 */
class NotificationSettingsListener implements View.OnClickListener {
    final SanjiSettingActivity activity;

    NotificationSettingsListener(SanjiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Started from an activity context, so the intent needs no new-task flag.
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
