/*
 * Opens a one-item dialog when a sanji shortcut slot is long-pressed, offering to remove its
 * action. The chosen item goes to a ShortcutRemoveListener that gets the same slot position and
 * the icon and label views to clear.
 */
package com.cyviren.easyclick.ui.sanji;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cyviren.easyclick.StringIds;

class ShortcutLongClickListener implements View.OnLongClickListener {
    final SanjiMainActivity activity;
    private final DropableImageView iconView;
    private final TextView labelView;
    private final int position;
    ShortcutLongClickListener(SanjiMainActivity sanjiMainActivity, int pos, DropableImageView icon,
            TextView label) {
        activity = sanjiMainActivity;
        position = pos;
        iconView = icon;
        labelView = label;
    }
    @Override
    public boolean onLongClick(View v) {
        // With a single item, the dialog can only report which == 0, and ShortcutRemoveListener
        // treats that as remove.
        CharSequence[] items = new CharSequence[] { activity
                .getString(StringIds.shortcut_long_click_action_remove) };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringIds.shortcut_long_click_action_dialog_title);
        builder.setItems(items, new ShortcutRemoveListener(this, position, iconView, labelView));
        builder.show();
        // Returning true consumes the long press, so the slot's ordinary click listener does not
        // also fire and start the action.
        return true;
    }
}
