/*
 * Handles OK in the music app dialog: it writes the choice to the ThirdPartyMusicAction and
 * refreshes the settings row before closing the dialog.
 */
package com.cyviren.easyclick.ui.sanji;

import android.view.View;

import com.cyviren.easyclick.ui.SingleChoiceDialog;
import com.cyviren.vdrivo.musicapp.ThirdPartyMusicAction;

import java.util.List;

/**
 * OK of the music app choice: saves the chosen package (same index in apps as in the dialog) and
 * shows its label in the row.
 */
class MusicAppSelectListener implements View.OnClickListener {
    final SanjiSettingActivity activity;
    private final ThirdPartyMusicAction action;
    private final List<String> apps;
    private final SingleChoiceDialog dialog;

    MusicAppSelectListener(SanjiSettingActivity activity, ThirdPartyMusicAction action,
            List<String> apps, SingleChoiceDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // getSelectedIndex must lie within apps, or get throws IndexOutOfBoundsException.
        String packageName = apps.get(dialog.getSelectedIndex());
        action.setSelectedPackage(packageName);
        // musicAppValue is the activity's row text; getAppLabel turns the package name into what
        // is shown there.
        activity.musicAppValue.setText(activity.getAppLabel(packageName));
        dialog.dismiss();
    }
}
