/*
 * Handles the remove choice from the sanji long-press dialog. It drops the slot's action from the
 * hub controller, clears the activity's shortcutSlots entry, and resets the slot's icon and label
 * to the empty state. The dialog is dismissed whatever was picked.
 */
package com.cyviren.easyclick.ui.sanji;

import android.content.DialogInterface;
import android.widget.TextView;

import com.cyviren.easyclick.Drawable;
import com.cyviren.vdrivo.VDrivoService;

class ShortcutRemoveListener implements DialogInterface.OnClickListener {
    final ShortcutLongClickListener parent;
    private final int position;
    private final DropableImageView iconView;
    private final TextView labelView;
    ShortcutRemoveListener(ShortcutLongClickListener shortcutLongClickListener, int pos, DropableImageView icon,
            TextView label) {
        parent = shortcutLongClickListener;
        position = pos;
        iconView = icon;
        labelView = label;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Item 0 is the only entry in the dialog built by ShortcutLongClickListener, so this
            // is the remove choice.
            case 0 :
                VDrivoService service = VDrivoService.getInstance();
                if (service != null) {
                    ((SanjiUserActionController) service.getHub())
                            .removeAction(parent.activity.shortcutSlots.get(position).position);
                    // The in-memory slot is cleared as well, so a later tap in
                    // ShortcutClickListener finds a null action and does nothing.
                    parent.activity.shortcutSlots.get(position).action = null;
                    iconView.setImageResource(Drawable.icon_shortcut_empty);
                    labelView.setText("");
                    break;
                }
                break;
        }
        // The dialog also closes when the service is not running, and in that case nothing was
        // removed.
        dialog.dismiss();
    }
}
