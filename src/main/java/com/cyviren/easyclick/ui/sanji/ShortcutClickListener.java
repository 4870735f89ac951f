/*
 * Starts the action stored in one sanji shortcut slot when that slot is tapped, by asking the
 * running service's hub to switch to it.
 */
package com.cyviren.easyclick.ui.sanji;

import android.view.View;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

class ShortcutClickListener implements View.OnClickListener {
    final SanjiMainActivity activity;
    private final int position;
    ShortcutClickListener(SanjiMainActivity sanjiMainActivity, int pos) {
        activity = sanjiMainActivity;
        position = pos;
    }
    @Override
    public void onClick(View v) {
        VDrivoService service = VDrivoService.getInstance();
        AbstractAction action = activity.shortcutSlots.get(position).action;
        // Nothing happens if the service is not running or the slot at this position holds no
        // action.
        if (service != null && action != null) {
            service.getHub().switchTo(action);
        }
    }
}
