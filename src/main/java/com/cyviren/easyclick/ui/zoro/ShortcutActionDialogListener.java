/*
 * Handles the set or remove choice from the long-press dialog on a zoro shortcut row. Set starts
 * the action chooser for that row. Remove drops the binding from the hub controller, clears the
 * row's entry and redraws the list.
 */
package com.cyviren.easyclick.ui.zoro;

import android.content.DialogInterface;

import com.cyviren.vdrivo.VDrivoService;

class ShortcutActionDialogListener implements DialogInterface.OnClickListener {
    final ShortcutItemLongClickListener parent;
    private final int position;
    ShortcutActionDialogListener(ShortcutItemLongClickListener longClickListener, int pos) {
        parent = longClickListener;
        position = pos;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // Items are indexed in the order ShortcutItemLongClickListener builds them: 0 is set, 1 is
        // remove.
        case 0 :
            parent.activity.chooseAction(position);
            break;
        case 1 :
            VDrivoService service = VDrivoService.getInstance();

            if (service != null) {
                ((ShortcutActionController) service.getHub())
                        .removeAction(parent.activity.shortcuts
                                .get(position).shortcutKey);
                parent.activity.shortcuts.get(position).action = null;
                // The row is redrawn from the cleared entry, so it shows the add icon and name.
                parent.activity.adapter.notifyDataSetChanged();
            }
            break;
        default :
            break;
        }
        dialog.dismiss();
    }
}
