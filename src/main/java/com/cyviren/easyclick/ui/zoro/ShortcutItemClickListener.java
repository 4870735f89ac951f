/*
 * Handles a tap on a zoro shortcut row: it opens the bound action's main screen, or starts the
 * action chooser for that row if none is bound.
 */
package com.cyviren.easyclick.ui.zoro;

import android.view.View;
import android.widget.AdapterView;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final ZoroMainActivity activity;
    ShortcutItemClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // position indexes activity.shortcuts directly, which holds because the footer is added as
        // not selectable.
        if (activity.shortcuts.get(position).action != null) {
            activity.shortcuts.get(position).action.openMain();
        } else {
            activity.chooseAction(position);
        }
    }
}
