/*
 * Offers set and remove options when a zoro shortcut row is long-pressed. The choice goes to
 * ShortcutActionDialogListener together with the row position.
 */
package com.cyviren.easyclick.ui.zoro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.cyviren.easyclick.StringIds;

class ShortcutItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ZoroMainActivity activity;
    ShortcutItemLongClickListener(ZoroMainActivity zoroMainActivity) {
        activity = zoroMainActivity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The order of these two items fixes the meaning of which in ShortcutActionDialogListener,
        // so they must change together.
        CharSequence[] items = new CharSequence[2];

        items[0] = activity.getString(StringIds.shortcut_long_click_action_set);
        items[1] = activity.getString(StringIds.shortcut_long_click_action_remove);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(StringIds.shortcut_long_click_action_dialog_title);
        builder.setItems(items, new ShortcutActionDialogListener(this, position));
        builder.show();
        // Returning true consumes the long press, so the row's item click does not also fire.
        return true;
    }
}
