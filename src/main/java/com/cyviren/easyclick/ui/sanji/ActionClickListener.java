/*
 * Handles a tap on shortcut slot index by switching the running service's hub to the action stored
 * in that slot. A tap does nothing when the service is absent or the slot holds no action.
 */
package com.cyviren.easyclick.ui.sanji;

import android.view.View;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.AbstractAction;

class ActionClickListener implements View.OnClickListener {

    final SanjiMainActivity activity;
    private final int index;

    ActionClickListener(SanjiMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        VDrivoService service = VDrivoService.getInstance();
        AbstractAction action = activity.shortcutSlots.get(index).action;

        if (service != null && action != null) {

            service.getHub().switchTo(action);
        }
    }

}
